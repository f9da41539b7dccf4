package tracker

/**
 * Where the event tracker sends its batches. The address is the system property [URL_PROPERTY]
 * (the default host is a placeholder).
 */
data class TrackerConfig(val url: String) {
    companion object {
        const val URL_PROPERTY = "lorrafen.analytics.url"
        private const val DEFAULT_URL = "https://events.service.example/api/v1/events"

        fun fromSettings(): TrackerConfig = TrackerConfig(System.getProperty(URL_PROPERTY) ?: DEFAULT_URL)
    }
}
