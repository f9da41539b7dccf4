/*
 * Converts a possibly null RemoteConfig into an AnrKillerConfig by walking down to its ANR values
 * object and reading each setting through ConfigValues with per-field defaults and extra numeric
 * arguments. When any link in that chain is missing, it returns a fixed config instead.
 */
package anr

import config.ConfigParser
import configutils.ConfigValues
import remoteconfig.RemoteConfig

internal object AnrKillerConfigProvider : ConfigParser<AnrKillerConfig> {
    /**
     * Never returns null: a missing chain link takes the elvis branch, while present values go to
     * ConfigValues, whose numeric results are narrowed with toLong and toInt.
     */
    override fun map(config: RemoteConfig?): AnrKillerConfig {
        // A missing config, section or values object falls back to: disabled, 4000 ms timeout,
        // limit 2, restart on.
        return config?.configNode?.anrSection?.anrValues?.let { anr ->
            AnrKillerConfig(
                isEnabled = ConfigValues.booleanOrDefault(false, anr.enabledFlag),
                anrBlockTimeoutMs =
                    ConfigValues.numberOrDefault(
                        anr.blockTimeoutValue,
                        3000L, retainRaw = false,
                        averageValue = 5000L, setMinOrAverage = 4000L, 10,
                    ).toLong(),
                forceKillLimit =
                    ConfigValues.numberOrDefault(
                        anr.forceKillValue,
                        1, retainRaw = false,
                        averageValue = 10, setMinOrAverage = 2, 10,
                    ).toInt(),
                appRestart =
                    ConfigValues.booleanOrDefault(
                        defaultValue = true,
                        value = anr.appRestartFlag,
                    ),
            )
        } ?: AnrKillerConfig(
            isEnabled = false,
            anrBlockTimeoutMs = 4000L,
            forceKillLimit = 2,
            appRestart = true,
        )
    }
}
