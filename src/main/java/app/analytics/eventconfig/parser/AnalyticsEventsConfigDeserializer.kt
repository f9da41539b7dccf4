/*
 * Maps the remote config to the analytics events holder, reading only the cache_size event.
 */
package app.analytics.eventconfig.parser

import app.analytics.config.AnalyticsEventsConfigHolder
import app.analytics.config.AnalyticsEventsConfigImpl
import app.analytics.eventconfig.factory.CacheSizeEventConfigFactory
import config.ConfigParser
import remoteconfig.RemoteConfig

/** Reads the "analytics_events" section of the remote config: the "cache_size" event's object. */
class AnalyticsEventsConfigDeserializer : ConfigParser<AnalyticsEventsConfigHolder> {
    override fun map(config: RemoteConfig?): AnalyticsEventsConfigHolder {
        // If there is no config, no section, no key, or a value that is not an object, the result
        // is null, and the factory then builds the event as off.
        val event = config?.section("analytics_events")?.get("cache_size")?.takeIf { it.isJsonObject }?.asJsonObject
        return AnalyticsEventsConfigImpl(CacheSizeEventConfigFactory.create(event))
    }
}
