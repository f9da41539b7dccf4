/*
 * Supplies rewarded lookups from rewardedConfig.settings, including priority, and requires context
 * support for REWARDED. The load strategy is not overridden, so DEFAULT applies.
 */
package ads.policy

import adconfig.AdsManager
import adconfig.ConfigNode
import adcontext.AdContext
import com.lorrafen.ads.AdType
import configvalues.isFlagSet

internal class RewardedPolicy : AdPolicy() {

    override fun getSettings(config: ConfigNode?): AdsManager? {
        return config?.rewardedConfig?.settings?.manager
    }

    override fun isAvailable(config: ConfigNode?, h: AdContext): Boolean {
        return isFlagSet(true, config?.rewardedConfig?.settings?.enabled) &&
                h.supports(AdType.REWARDED)
    }

    override fun getDelay(config: ConfigNode?): Long? {
        return config?.rewardedConfig?.settings?.delay
    }

    override fun getPriority(config: ConfigNode?): Int? {
        return config?.rewardedConfig?.settings?.priority
    }

}
