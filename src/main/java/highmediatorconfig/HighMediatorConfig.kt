/*
 * Holds the settings of the high-priority mediator: the banner and full-screen unit configs,
 * shared extra params, the ad network sets per ad type, and the native and app-open switches.
 * HighMediatorConfigImpl carries values built elsewhere and always reports MediatorPriorityHigh.
 * EmptyHighMediatorConfig fills the same interface with every switch off, empty units and empty
 * network sets, so it can be read just like a parsed config.
 */
package highmediatorconfig

import adsconfig.MediatorAdTypeConfig
import adsconfig.MediatorConfig
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.MediatorType
import highmediator.HighMediatorAppOpenConfig
import highmediator.HighMediatorNativeConfig
import mediation.AdUnitConfig

/** The MAX banner unit, and the backup unit it switches to after [backupCount] failures for [backupTimeout] s. */
data class HighMediatorBannerConfig(
    override val isEnabled: Boolean,
    override val adUnit: String,
    val isBackupEnabled: Boolean,
    val backupUnit: String,
    val backupCount: Int,
    val backupTimeout: Long,
    val params: Map<String, String>
) : MediatorAdTypeConfig

/** A MAX full-screen unit, its extra parameters and its per-placement units. */
data class HighMediatorAdConfig(
    override val isEnabled: Boolean,
    override val adUnit: String,
    val params: Map<String, String>,
    val unitConfig: AdUnitConfig
) : MediatorAdTypeConfig

/**
 * Adds to the mediator config what only the high mediator has: shared params, the network sets per
 * ad type, and extraOption.
 */
interface HighMediatorConfig : MediatorConfig {
    val params: Map<String, String>
    val bannerNetworks: Set<AdNetwork>
    val interstitialNetworks: Set<AdNetwork>
    val rewardedNetworks: Set<AdNetwork>
    val extraOption: Boolean
}

/**
 * The native and app-open settings exist only on this implementation, not on the interface, so
 * code holding a HighMediatorConfig needs a cast to read them.
 */
data class HighMediatorConfigImpl(
    override val isEnabled: Boolean,
    override val bannerConfig: HighMediatorBannerConfig,
    override val interstitialConfig: HighMediatorAdConfig,
    override val rewardedConfig: HighMediatorAdConfig,
    override val params: Map<String, String>,
    override val bannerNetworks: Set<AdNetwork>,
    override val interstitialNetworks: Set<AdNetwork>,
    override val rewardedNetworks: Set<AdNetwork>,
    override val extraOption: Boolean,
    val nativeConfig: HighMediatorNativeConfig,
    val appOpenConfig: HighMediatorAppOpenConfig
) : HighMediatorConfig {
    /**
     * Fixed here, so the mediator type never depends on the parsed values.
     */
    override val mediator: MediatorType = MediatorType.MediatorPriorityHigh
}

/** The high mediator while the low one is chosen: everything off. */
class EmptyHighMediatorConfig : HighMediatorConfig {
    override val isEnabled = false
    override val mediator = MediatorType.MediatorPriorityHigh
    /**
     * The banner backup is off, with empty unit ids and a backup count and timeout of 0.
     */
    override val bannerConfig = HighMediatorBannerConfig(false, "", false, "", 0, 0, emptyMap())
    override val interstitialConfig = HighMediatorAdConfig(false, "", emptyMap(), AdUnitConfig.EMPTY)
    override val rewardedConfig = HighMediatorAdConfig(false, "", emptyMap(), AdUnitConfig.EMPTY)
    override val params = emptyMap<String, String>()
    override val bannerNetworks = emptySet<AdNetwork>()
    override val interstitialNetworks = emptySet<AdNetwork>()
    override val rewardedNetworks = emptySet<AdNetwork>()
    override val extraOption = false
}
