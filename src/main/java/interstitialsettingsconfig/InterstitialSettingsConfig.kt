package interstitialsettingsconfig

import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkSettingsConfig
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.MediatorType

/** Unity Ads beside the mediator. */
class InterstitialSettingsConfig(
    isEnabled: Boolean,
    appId: String,
    val mediator: MediatorType,
    bannerConfig: NetworkAdTypeConfig,
    interstitialConfig: NetworkAdTypeConfig,
    rewardedConfig: NetworkAdTypeConfig
) : NetworkSettingsConfig(AdNetwork.Unity, isEnabled, appId, bannerConfig, interstitialConfig, rewardedConfig)
