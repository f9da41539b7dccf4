/*
 * Holds the assembled ads configuration: which mediator runs, the settings of the networks beside
 * it, and the sections for waterfall, price floor, fallback, logging and analytics.
 * MediationConfigImpl keeps both mediator configs and exposes the one matching its mediator type.
 * It also builds a view keyed by name and a set of enabled networks over ten of its settings
 * sections. AdUnitConfig resolves an interstitial unit for each placement, falling back to the
 * main unit.
 */
package mediation

import adsconfig.MediatorConfig
import adsconfig.NetworkConfig
import analyticssettingsconfig.AnalyticsSettingsConfig
import bannersettingsconfig.BannerSettingsConfig
import com.lorrafen.ads.MediatorType
import consentsettingsconfig.ConsentSettingsConfig
import fallbacksettingsconfig.FallbackSettingsConfig
import frequencysettingsconfig.FrequencySettingsConfig
import highmediatorconfig.HighMediatorConfig
import interstitialsettingsconfig.InterstitialSettingsConfig
import loggingsettingsconfig.LoggingSettingsConfig
import lowmediatorconfig.AppOpenSettingsConfig
import lowmediatorconfig.LowMediatorConfig
import nativesettingsconfig.NativeSettingsConfig
import privacysettingsconfig.PrivacySettingsConfig
import rewardedsettingsconfig.RewardedSettingsConfig
import sessionsettingsconfig.SessionSettingsConfig
import settingsmappers.PriceFloorConfig
import settingsmappers.WaterfallConfig
import timeoutsettingsconfig.TimeoutSettingsConfig

/**
 * Interstitial units per placement: [hasPlacementUnits] when some placements have their own unit,
 * [hasMainUnit] when the others use [mainUnit].
 */
data class AdUnitConfig(
    val hasPlacementUnits: Boolean,
    val hasMainUnit: Boolean,
    val mainUnit: String,
    val unitsByPlacement: Map<String, String>
) {
    /** The unit that shows at [placement]. */
    fun unitFor(placement: String): String = unitsByPlacement[placement] ?: mainUnit

    companion object {
        /**
         * EMPTY has no units, so unitFor gives the empty string for every placement.
         */
        val EMPTY = AdUnitConfig(false, false, "", emptyMap())
    }
}

/** The ads config: the chosen mediator, the networks beside it, and the rewarded fallback. */
interface MediationConfig {
    val isEnabled: Boolean
    val mediator: MediatorType
    val mediatorConfig: MediatorConfig
    val fallbackConfig: FallbackSettingsConfig
}

/**
 * Ten of the settings sections feed networks and enabledNetworks. When two sections share a
 * network name, associateBy keeps the last one, and enabledNetworks, being a set, merges them.
 */
data class MediationConfigImpl(
    override val isEnabled: Boolean,
    override val mediator: MediatorType,
    val highMediatorConfig: HighMediatorConfig,
    val lowMediatorConfig: LowMediatorConfig,
    val bannerSettingsConfig: BannerSettingsConfig,
    val interstitialSettingsConfig: InterstitialSettingsConfig,
    val rewardedSettingsConfig: RewardedSettingsConfig,
    val nativeSettingsConfig: NativeSettingsConfig,
    val appOpenSettingsConfig: AppOpenSettingsConfig,
    val consentSettingsConfig: ConsentSettingsConfig,
    val privacySettingsConfig: PrivacySettingsConfig,
    val sessionSettingsConfig: SessionSettingsConfig,
    val timeoutSettingsConfig: TimeoutSettingsConfig,
    val frequencySettingsConfig: FrequencySettingsConfig,
    val waterfallConfig: WaterfallConfig,
    val priceFloorConfig: PriceFloorConfig,
    override val fallbackConfig: FallbackSettingsConfig,
    val loggingConfig: LoggingSettingsConfig,
    val analyticsConfig: AnalyticsSettingsConfig
) : MediationConfig {
    /**
     * Only MediatorPriorityHigh selects the high config; every other type, including
     * MediatorPriorityLow, yields lowMediatorConfig.
     */
    override val mediatorConfig: MediatorConfig
        get() = if (mediator == MediatorType.MediatorPriorityHigh) highMediatorConfig else lowMediatorConfig

    /** The configs of the networks beside the mediator, by network name. */
    val networks: Map<String, NetworkConfig>
        get() = listOf(
            bannerSettingsConfig, interstitialSettingsConfig, rewardedSettingsConfig, nativeSettingsConfig,
            appOpenSettingsConfig, consentSettingsConfig, privacySettingsConfig, sessionSettingsConfig,
            timeoutSettingsConfig, frequencySettingsConfig
        ).associateBy { it.adNetwork.networkName }

    /** The ad networks beside the mediator that are switched on. */
    val enabledNetworks
        get() = listOf(
            bannerSettingsConfig, interstitialSettingsConfig, rewardedSettingsConfig, nativeSettingsConfig,
            appOpenSettingsConfig, consentSettingsConfig, privacySettingsConfig, sessionSettingsConfig,
            timeoutSettingsConfig, frequencySettingsConfig
        ).filter { it.isEnabled }.map { it.adNetwork }.toSet()
}
