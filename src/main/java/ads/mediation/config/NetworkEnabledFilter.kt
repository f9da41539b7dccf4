/*
 * Used as a predicate to keep the network names that are switched on for one ad type.
 */
package ads.mediation.config

import adsconfig.NetworkConfig
import adsconfig.NetworkSettingsConfig
import bannersettingsconfig.BannerSettingsConfig
import com.lorrafen.ads.AdType

/** Keeps the network names whose config (beside the mediator) has the ad type switched on. */
class NetworkEnabledFilter(
    private val networks: Map<String, NetworkConfig>,
    private val adType: AdType
) : (String) -> Boolean {
    /**
     * A name missing from the map, or mapped to another config type, gives false; only the ad
     * type's own switch is read, not the network's isEnabled.
     */
    override fun invoke(name: String): Boolean = when (val config = networks[name]) {
        is NetworkSettingsConfig -> when (adType) {
            // Banner and rewarded may be null here, and null counts as off.
            AdType.BANNER -> config.bannerConfig
            AdType.INTERSTITIAL -> config.interstitialConfig
            AdType.REWARDED -> config.rewardedConfig
        }?.isEnabled == true
        is BannerSettingsConfig -> when (adType) {
            AdType.BANNER -> config.bannerConfig
            AdType.INTERSTITIAL -> config.interstitialConfig
            AdType.REWARDED -> config.rewardedConfig
        }.isEnabled
        else -> false
    }
}
