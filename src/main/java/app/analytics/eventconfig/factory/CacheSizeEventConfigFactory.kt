package app.analytics.eventconfig.factory

import app.analytics.eventconfig.CacheSizeEventConfig
import com.google.gson.JsonObject

/**
 * Builds the cache-size event config from its section of the remote config; without one the event is off.
 */
object CacheSizeEventConfigFactory {
    fun create(section: JsonObject?): CacheSizeEventConfig =
        CacheSizeEventConfig(section?.get("enabled")?.takeIf { it.isJsonPrimitive }?.asInt == 1)
}
