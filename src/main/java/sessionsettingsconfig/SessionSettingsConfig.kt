package sessionsettingsconfig

import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkSettingsConfig
import com.lorrafen.ads.AdNetwork

/** Moloco beside the mediator. */
class SessionSettingsConfig(
    isEnabled: Boolean,
    bannerConfig: NetworkAdTypeConfig,
    interstitialConfig: NetworkAdTypeConfig,
    rewardedConfig: NetworkAdTypeConfig
) : NetworkSettingsConfig(AdNetwork.Moloco, isEnabled, "", bannerConfig, interstitialConfig, rewardedConfig)
