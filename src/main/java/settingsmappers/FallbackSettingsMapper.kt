package settingsmappers

import adsconfig.MediatorConfig
import adsconfig.NetworkConfig
import adsconfig.NetworkSettingsConfig
import adsdto.AdsConfigDto
import dtoext.asBoolean
import fallbacksettingsconfig.FallbackAdConfig
import fallbacksettingsconfig.FallbackExtraConfig
import fallbacksettingsconfig.PreloadConfig
import highmediatorconfig.HighMediatorAdConfig
import mediation.AdUnitConfig

/** Retry delays of the rewarded fallback when the config gives none (s). */
object FallbackDefaults {
    val retryDelays: List<Long> = listOf(2L, 4L, 8L, 16L, 32L, 64L)
}

/**
 * The rewarded fallback: an interstitial of the mediator shown at a rewarded placement when no
 * rewarded ad is ready, and the networks that can fill it besides the mediator.
 */
class FallbackSettingsMapper {
    val adMapper = AdMapper()
    val extraMapper = ExtraMapper()

    class AdMapper {
        fun map(root: AdsConfigDto?, mediatorConfig: MediatorConfig): FallbackAdConfig {
            val inter = mediatorConfig.interstitialConfig
            val unitConfig = (inter as? HighMediatorAdConfig)?.unitConfig?.takeIf { it != AdUnitConfig.EMPTY }
                ?: AdUnitConfig(false, inter.adUnit.isNotEmpty(), inter.adUnit, emptyMap())
            val enabled = root != null && mediatorConfig.isEnabled && inter.isEnabled
            return FallbackAdConfig(enabled, PreloadConfig(enabled, 1), unitConfig)
        }
    }

    class ExtraMapper {
        /** Networks beside the mediator whose interstitial is on can fill the fallback too. */
        fun map(root: AdsConfigDto?, networks: Map<String, NetworkConfig>, adUnitConfig: AdUnitConfig): FallbackExtraConfig {
            val extra = networks.values.filterIsInstance<NetworkSettingsConfig>()
                .filter { it.isEnabled && it.interstitialConfig.isEnabled }
                .map { it.adNetwork }
                .toSet()
            return FallbackExtraConfig(root != null && adUnitConfig.hasMainUnit && extra.isNotEmpty() &&
                asBoolean(true, root.rewarded?.isEnabled), extra)
        }
    }
}
