package consentsettingsconfig

import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkSettingsConfig
import com.lorrafen.ads.AdNetwork

/** TikTok beside the mediator. */
class ConsentSettingsConfig(
    isEnabled: Boolean,
    appId: String,
    bannerConfig: NetworkAdTypeConfig,
    interstitialConfig: NetworkAdTypeConfig,
    rewardedConfig: NetworkAdTypeConfig
) : NetworkSettingsConfig(AdNetwork.TikTok, isEnabled, appId, bannerConfig, interstitialConfig, rewardedConfig)
