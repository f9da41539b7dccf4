package crashlytics.config

/** The crash log settings of the remote config. */
interface CrashlyticsConfig {
    fun isAnalyticsLogsEnabled(): Boolean
}
