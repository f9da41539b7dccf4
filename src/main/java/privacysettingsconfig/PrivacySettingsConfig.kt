package privacysettingsconfig

import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkSettingsConfig
import com.lorrafen.ads.AdNetwork

/** Ogury beside the mediator. */
class PrivacySettingsConfig(
    isEnabled: Boolean,
    appId: String,
    bannerConfig: NetworkAdTypeConfig,
    interstitialConfig: NetworkAdTypeConfig
) : NetworkSettingsConfig(AdNetwork.Ogury, isEnabled, appId, bannerConfig, interstitialConfig, null)
