/*
 * Wraps a cache-size event config and returns it unchanged as the holder's analytics events
 * config.
 */
package app.analytics.config

import app.analytics.eventconfig.AnalyticsEventsConfig
import app.analytics.eventconfig.CacheSizeEventConfig

data class AnalyticsEventsConfigImpl(val cacheSizeEventConfig: CacheSizeEventConfig) : AnalyticsEventsConfigHolder {
    override val config: AnalyticsEventsConfig
        get() = cacheSizeEventConfig
}
