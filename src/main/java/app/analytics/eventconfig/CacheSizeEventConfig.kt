package app.analytics.eventconfig

/**
 * The config of the cache-size event: whether it is sent.
 */
data class CacheSizeEventConfig(val isEnabled: Boolean) : AnalyticsEventsConfig
