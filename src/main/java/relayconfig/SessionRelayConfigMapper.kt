package relayconfig

import config.ConfigParser
import remoteconfig.RemoteConfig
import valrivik.ValriVikConfig
import valrivik.ValriVikConfigImpl
import values.resolveValue

/** Reads the "session_relay" section of the remote config: its "timeout" in seconds (0, the default, turns the heartbeat off). */
class SessionRelayConfigMapper : ConfigParser<ValriVikConfig> {
    override fun map(config: RemoteConfig?): ValriVikConfig {
        val timeout = config?.section("session_relay")?.get("timeout")?.takeIf { it.isJsonPrimitive }?.asInt
        return ValriVikConfigImpl(resolveValue(timeout, null, fallback = 0))
    }
}
