/*
 * Turns remote configuration into a Crashlytics config by walking down to the analytics logs
 * enabled value and converting it to a Boolean, with false as the default.
 */
package crashlytics.config

import remoteconfig.RemoteConfig
import mapping.IntBooleanMapper
import config.ConfigParser

/**
 * Mapper for parsing remote configuration into [CrashlyticsConfigImpl].
 *
 * Extracts analytics log enable/disable setting from the remote config.
 */
class ConfigMapper : ConfigParser<CrashlyticsConfigImpl> {

    override fun map(remoteConfig: RemoteConfig?): CrashlyticsConfigImpl = buildConfig(remoteConfig)

    companion object {

        @JvmStatic
        fun buildConfig(remoteConfig: RemoteConfig?): CrashlyticsConfigImpl {
            val builder = CrashlyticsConfigImpl.Builder()

            // A null at any step, including a null from IntBooleanMapper, leaves the builder's
            // default false.
            remoteConfig?.crashlytics()?.let { section ->
                section.analyticsLogs()?.let { logs ->
                    logs.enabled()?.let { value ->
                        IntBooleanMapper.toBoolean(value)?.let { isEnabled ->
                            builder.analyticsLogsEnabled = isEnabled
                        }
                    }
                }
            }
            return CrashlyticsConfigImpl(builder.analyticsLogsEnabled)
        }
    }
}
