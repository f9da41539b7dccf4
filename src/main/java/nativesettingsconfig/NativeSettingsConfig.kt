package nativesettingsconfig

import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkSettingsConfig
import com.lorrafen.ads.AdNetwork

/** Mintegral beside the mediator. */
class NativeSettingsConfig(
    isEnabled: Boolean,
    appId: String,
    bannerConfig: NetworkAdTypeConfig,
    interstitialConfig: NetworkAdTypeConfig,
    rewardedConfig: NetworkAdTypeConfig
) : NetworkSettingsConfig(AdNetwork.Mintegral, isEnabled, appId, bannerConfig, interstitialConfig, rewardedConfig)
