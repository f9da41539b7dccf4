package app.analytics.remote

import config.ConfigParser
import remoteconfig.RemoteConfig
import services.ServiceInfo

/** The analytics services that the remote config turns off ("enabled": 0); the others stay on. */
data class AnalyticsConfig(val disabledServices: Set<String>) {
    fun isEnabled(service: ServiceInfo): Boolean = service.name !in disabledServices
}

/** Reads the "analytics" section of the remote config: one object per service name. */
class AnalyticsConfigDeserializer : ConfigParser<AnalyticsConfig> {
    override fun map(config: RemoteConfig?): AnalyticsConfig {
        val section = config?.section("analytics") ?: return AnalyticsConfig(emptySet())
        val disabled = section.entrySet().filter { (_, value) ->
            value.isJsonObject && value.asJsonObject.get("enabled")?.takeIf { it.isJsonPrimitive }?.asInt == 0
        }.map { it.key }.toSet()
        return AnalyticsConfig(disabled)
    }
}
