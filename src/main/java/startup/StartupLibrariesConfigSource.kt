package startup

/** Puts each startup-libraries config (name -> value) into the [WebsiteInitializer]. */
class StartupLibrariesConfigSource(private val initializer: WebsiteInitializer) : suspend (Map<String, String>) -> Unit {
    override suspend fun invoke(config: Map<String, String>) {
        initializer.values = config
    }
}
