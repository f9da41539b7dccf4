/*
 * Turns raw ad configuration into the PolicySettings for one ad type. Subclasses supply the
 * per-type lookups for settings, availability, delay, priority and load strategy, and createState
 * combines them with the AdContext. The companion helpers normalise threshold and rate blocks so
 * callers receive sorted, validated values.
 */
package ads.policy

import adconfig.AdsManager
import adconfig.ConfigNode
import adconfig.RateConfigBlock
import adcontext.AdContext
import adsettings.PolicySettings
import adsettings.RateSettings
import adsettings.ThresholdSettings
import configvalues.isFlagSet
import configvalues.toMillis
import loadstrategy.LoadStrategy
import java.util.TreeMap
import java.util.concurrent.TimeUnit

internal abstract class AdPolicy {

    abstract fun getSettings(config: ConfigNode?): AdsManager?

    abstract fun isAvailable(config: ConfigNode?, h: AdContext): Boolean

    abstract fun getDelay(config: ConfigNode?): Long?

    open fun getPriority(config: ConfigNode?): Int? {
        return null
    }

    open fun getLoadStrategy(h: AdContext): LoadStrategy {
        return LoadStrategy.DEFAULT
    }

    /**
     * Calls every overridable lookup once and bundles the results, with hasDelay true only for a
     * positive delay.
     */
    fun createState(config: ConfigNode?, h: AdContext): PolicySettings {
        val delay = getDelay(config).toMillis(TimeUnit.MILLISECONDS, 0L, 0L)
        val priority = getPriority(config)
        return PolicySettings(
            isAvailable = isAvailable(config, h),
            mediatorType = h.getMediatorType(),
            isAuto = !isFlagSet(true, priority),
            delay = delay,
            hasDelay = delay > 0L,
            thresholdSettings = buildSizeConfig(getSettings(config)),
            loadStrategy = getLoadStrategy(h)
        )
    }

    companion object {

        /**
         * Enabled only when the config flag is set and at least one valid threshold remains.
         */
        fun buildSizeConfig(manager: AdsManager?): ThresholdSettings {
            val isEnabled = isFlagSet(false, manager?.enabled)
            val hasManualDelays = isFlagSet(true, manager?.manualDelays)
            val thresholds = manager?.thresholds
            // Any threshold below 0.01 invalidates the whole list
            val result = if (thresholds.isNullOrEmpty() || !thresholds.all { it >= 0.01 }) {
                emptyList()
            } else {
                // Sorted ascending, so [0.5, 0.1] becomes [0.1, 0.5], while [0.5, 0.005] is
                // rejected entirely.
                thresholds.sortedWith(naturalOrder())
            }

            return ThresholdSettings(
                isEnabled = isEnabled && result.isNotEmpty(),
                hasManualDelays = hasManualDelays,
                thresholds = result
            )
        }

        /**
         * Rates are disabled whenever auto priority is in effect, regardless of the config flag.
         */
        fun buildRateConfig(rateConfig: RateConfigBlock?, hasAutoPriority: Boolean): RateSettings {
            val enabled = !hasAutoPriority && isFlagSet(false, rateConfig?.enabled)
            val rawRates = rateConfig?.rates
            val rates = if (rateConfig != null && rawRates != null) {
                // Drops entries whose key is not an integer string or whose value is null, so
                // {"3": a, "x": b} becomes {3: a}. Keys that parse equal, such as "03" and "3",
                // keep the later entry.
                rawRates
                    .mapNotNull { (k, v) ->
                        val key = k?.toIntOrNull()
                        val value = v
                        if (key != null && value != null) key to value else null
                    }
                    .toMap()
            } else {
                emptyMap()
            }
            return RateSettings(
                enabled = enabled,
                rates = TreeMap(rates)
            )
        }

    }

}
