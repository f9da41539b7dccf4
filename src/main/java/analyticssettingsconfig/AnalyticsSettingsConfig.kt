package analyticssettingsconfig

/** Ad analytics on, off, or as the app decides (null). */
data class AnalyticsSettingsConfig(val isEnabled: Boolean?)
