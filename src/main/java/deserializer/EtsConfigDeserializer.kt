/*
 * Turns the remote config's "ets" section into an EtsConfig through EtsConfigImpl.Builder. Each
 * key that is present as a JSON primitive overrides the builder's value, while a key that is
 * absent or not a primitive keeps the builder's default.
 */
package deserializer

import analytics.ets.config.EtsConfig
import analytics.ets.config.EtsConfigImpl
import config.ConfigParser
import remoteconfig.RemoteConfig

/** Reads the "ets" section (the event tracking service) of the remote config. */
class EtsConfigDeserializer : ConfigParser<EtsConfig> {
    override fun map(config: RemoteConfig?): EtsConfig {
        val builder = EtsConfigImpl.Builder()
        // A null config or a missing section returns the builder's defaults untouched.
        val section = config?.section("ets") ?: return builder.build()
        // A flag is on only for exactly 1; 0, 2 or any other number turns it off, as it does for
        // general_params below.
        section.get("enabled")?.takeIf { it.isJsonPrimitive }?.let { builder.isEnabled = it.asInt == 1 }
        section.get("event_lifetime_days")?.takeIf { it.isJsonPrimitive }?.let { builder.eventLifetimeDays = it.asInt }
        section.get("batch_threshold_count")?.takeIf { it.isJsonPrimitive }?.let { builder.batchThresholdCount = it.asInt }
        section.get("batch_time_threshold_seconds")?.takeIf { it.isJsonPrimitive }?.let {
            builder.batchTimeThresholdSeconds = it.asLong
        }
        section.get("general_params")?.takeIf { it.isJsonPrimitive }?.let {
            builder.isGeneralParamsSendingEnabled = it.asInt == 1
        }
        return builder.build()
    }
}
