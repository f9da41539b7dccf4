package startup

/** The startup libraries' properties (name -> value) that the ad analytics pass on; empty until a config sets them. */
class WebsiteInitializer {
    @Volatile
    var values: Map<String, String> = emptyMap()
}
