package lowmediatorconfig

import adsconfig.MediatorAdTypeConfig
import adsconfig.MediatorConfig
import adsconfig.NetworkAdTypeConfig
import adsconfig.NetworkSettingsConfig
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.MediatorType

/** A LevelPlay ad unit of one ad type. */
data class LowMediatorAdConfig(
    override val isEnabled: Boolean,
    override val adUnit: String
) : MediatorAdTypeConfig

interface LowMediatorConfig : MediatorConfig {
    /** The LevelPlay app key. */
    val key: String
}

data class LowMediatorConfigImpl(
    override val isEnabled: Boolean,
    override val key: String,
    override val bannerConfig: LowMediatorAdConfig,
    override val interstitialConfig: LowMediatorAdConfig,
    override val rewardedConfig: LowMediatorAdConfig
) : LowMediatorConfig {
    override val mediator: MediatorType = MediatorType.MediatorPriorityLow
}

/** The low mediator while the high one is chosen: everything off. */
class EmptyLowMediatorConfig : LowMediatorConfig {
    override val isEnabled = false
    override val key = ""
    override val mediator = MediatorType.MediatorPriorityLow
    override val bannerConfig = LowMediatorAdConfig(false, "")
    override val interstitialConfig = LowMediatorAdConfig(false, "")
    override val rewardedConfig = LowMediatorAdConfig(false, "")
}

/** ironSource as a network beside MAX; off while LevelPlay is the mediator. */
class AppOpenSettingsConfig(
    isEnabled: Boolean,
    appId: String,
    bannerConfig: NetworkAdTypeConfig,
    interstitialConfig: NetworkAdTypeConfig,
    rewardedConfig: NetworkAdTypeConfig
) : NetworkSettingsConfig(AdNetwork.IronSource, isEnabled, appId, bannerConfig, interstitialConfig, rewardedConfig)
