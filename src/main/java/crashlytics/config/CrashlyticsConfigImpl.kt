package crashlytics.config

/**
 * Default implementation of [CrashlyticsConfig].
 *
 * Holds whether analytics logs are enabled; built through [Builder].
 */
data class CrashlyticsConfigImpl(
    private val isAnalyticsLogsEnabled: Boolean,
) : CrashlyticsConfig {

    override fun isAnalyticsLogsEnabled() = isAnalyticsLogsEnabled

    class Builder {
        /**
         * Stays false unless the mapper finds a usable remote value, so analytics logs default to
         * off.
         */
        var analyticsLogsEnabled: Boolean = false
    }
}
