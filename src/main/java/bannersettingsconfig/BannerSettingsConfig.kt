/*
 * Groups AdMob's banner, native, interstitial and rewarded settings beside the mediator, with one
 * overall switch, behind the NetworkConfig interface, whose network is always AdMob.
 */
package bannersettingsconfig

import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkConfig
import bannersettingsadtype.BannerSettingsNativeConfig
import com.lorrafen.ads.AdNetwork

/** AdMob beside the mediator. */
class BannerSettingsConfig(
    override val isEnabled: Boolean,
    val bannerConfig: NetworkAdTypeConfig,
    val nativeConfig: BannerSettingsNativeConfig,
    val interstitialConfig: NetworkAdTypeConfig,
    val rewardedConfig: NetworkAdTypeConfig
) : NetworkConfig {
    override val adNetwork: AdNetwork = AdNetwork.AdMob
}
