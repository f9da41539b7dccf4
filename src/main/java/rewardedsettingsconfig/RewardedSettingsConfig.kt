package rewardedsettingsconfig

import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkSettingsConfig
import com.lorrafen.ads.AdNetwork

/** MobileFuse beside the mediator. */
class RewardedSettingsConfig(
    isEnabled: Boolean,
    bannerConfig: NetworkAdTypeConfig,
    interstitialConfig: NetworkAdTypeConfig,
    rewardedConfig: NetworkAdTypeConfig
) : NetworkSettingsConfig(AdNetwork.MobileFuse, isEnabled, "", bannerConfig, interstitialConfig, rewardedConfig)
