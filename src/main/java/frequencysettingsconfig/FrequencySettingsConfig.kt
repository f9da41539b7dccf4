package frequencysettingsconfig

import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkSettingsConfig
import com.lorrafen.ads.AdNetwork

/** PubNative beside the mediator. */
class FrequencySettingsConfig(
    isEnabled: Boolean,
    appId: String,
    bannerConfig: NetworkAdTypeConfig,
    interstitialConfig: NetworkAdTypeConfig,
    rewardedConfig: NetworkAdTypeConfig
) : NetworkSettingsConfig(AdNetwork.PubNative, isEnabled, appId, bannerConfig, interstitialConfig, rewardedConfig)
