/*
 * Supplies banner lookups from bannerConfig.settings, and a banner counts as available only when
 * enabled in config and supported by the context. No priority is provided, so the base null
 * priority and the DEFAULT load strategy apply.
 */
package ads.policy

import adconfig.AdsManager
import adconfig.ConfigNode
import adcontext.AdContext
import com.lorrafen.ads.AdType
import configvalues.isFlagSet

internal class BannerPolicy : AdPolicy() {

    override fun getSettings(config: ConfigNode?): AdsManager? {
        return config?.bannerConfig?.settings?.manager
    }

    override fun isAvailable(config: ConfigNode?, h: AdContext): Boolean {
        return isFlagSet(true, config?.bannerConfig?.settings?.enabled) &&
                h.supports(AdType.BANNER)
    }

    override fun getDelay(config: ConfigNode?): Long? {
        return config?.bannerConfig?.settings?.delay
    }

}
