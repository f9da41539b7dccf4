/*
 * Derives each ad type's waterfall networks and lowest floor from the built network configs. Both
 * mappers give every AdType a key, with an empty list or 0.0 when root is null or the mediator is
 * off.
 */
package settingsmappers

import adsconfig.MediatorConfig
import adsconfig.NetworkConfig
import adsconfig.NetworkSettingsConfig
import adsdto.AdsConfigDto
import bannersettingsconfig.BannerSettingsConfig
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType

/** The networks beside the mediator that take part in each ad type's waterfall, by name. */
data class WaterfallConfig(val networks: Map<AdType, List<AdNetwork>>)

/** The lowest floor that any network beside the mediator asks, per ad type (0 when none). */
data class PriceFloorConfig(val floors: Map<AdType, Double>)

class WaterfallSettingsMapper {
    /**
     * A network counts when its setup for the type is on; distinct drops repeats when two configs
     * name the same network.
     */
    fun map(root: AdsConfigDto?, networks: Map<String, NetworkConfig>, mediatorConfig: MediatorConfig): WaterfallConfig =
        WaterfallConfig(AdType.values().associateWith { type ->
            if (root == null || !mediatorConfig.isEnabled) emptyList()
            else networks.values.filter { it.setupFor(type)?.isEnabled == true }.map { it.adNetwork }.distinct()
        })
}

class PriceFloorSettingsMapper {
    /**
     * Example: enabled setups whose first floor keys are 0.5 and 1.2 give 0.5; enabled setups with
     * empty floors are left out, and when none is left the result is 0.0.
     */
    fun map(root: AdsConfigDto?, networks: Map<String, NetworkConfig>, mediatorConfig: MediatorConfig): PriceFloorConfig =
        PriceFloorConfig(AdType.values().associateWith { type ->
            if (root == null || !mediatorConfig.isEnabled) 0.0
            else networks.values.mapNotNull { it.setupFor(type)?.takeIf { s -> s.isEnabled && s.floors.isNotEmpty() }?.floors?.firstKey() }
                .minOrNull() ?: 0.0
        })
}

/**
 * Configs of any other kind give null, so neither mapper uses them.
 */
private fun NetworkConfig.setupFor(type: AdType) = when (this) {
    is NetworkSettingsConfig -> when (type) {
        AdType.BANNER -> bannerConfig
        AdType.INTERSTITIAL -> interstitialConfig
        AdType.REWARDED -> rewardedConfig
    }
    is BannerSettingsConfig -> when (type) {
        AdType.BANNER -> bannerConfig
        AdType.INTERSTITIAL -> interstitialConfig
        AdType.REWARDED -> rewardedConfig
    }
    else -> null
}
