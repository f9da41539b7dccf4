package channels

/** Sends a changed preference key into the producer scope that listens for it. */
object SettingsHelper {
    @JvmStatic
    fun send(scope: ProducerScope<String>, key: String) {
        scope.offerElement(key)
    }
}
