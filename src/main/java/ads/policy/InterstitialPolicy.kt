/*
 * Supplies interstitial lookups from interstitialConfig.settings, including a priority read from
 * that config. Availability requires both the config flag and context support for INTERSTITIAL.
 */
package ads.policy

import adconfig.AdsManager
import adconfig.ConfigNode
import adcontext.AdContext
import com.lorrafen.ads.AdType
import configvalues.isFlagSet
import loadstrategy.LoadStrategy

internal class InterstitialPolicy : AdPolicy() {

    override fun getSettings(config: ConfigNode?): AdsManager? {
        return config?.interstitialConfig?.settings?.manager
    }

    override fun isAvailable(config: ConfigNode?, h: AdContext): Boolean {
        return isFlagSet(true, config?.interstitialConfig?.settings?.enabled) &&
                h.supports(AdType.INTERSTITIAL)
    }

    override fun getDelay(config: ConfigNode?): Long? {
        return config?.interstitialConfig?.settings?.delay
    }

    override fun getPriority(config: ConfigNode?): Int? {
        return config?.interstitialConfig?.settings?.priority
    }

    /**
     * Unlike the other policies shown, the load strategy comes from the context's load
     * configuration instead of DEFAULT.
     */
    override fun getLoadStrategy(h: AdContext): LoadStrategy {
        return h.getLoadConfig().strategy
    }

}
