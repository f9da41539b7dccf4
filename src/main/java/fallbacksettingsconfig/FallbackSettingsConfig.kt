package fallbacksettingsconfig

import com.lorrafen.ads.AdNetwork
import mediation.AdUnitConfig

data class PreloadConfig(val isEnabled: Boolean, val count: Int)

data class FallbackAdConfig(val isEnabled: Boolean, val preloadConfig: PreloadConfig, val adUnitConfig: AdUnitConfig)

data class FallbackExtraConfig(val isEnabled: Boolean, val networks: Set<AdNetwork>)

/**
 * The rewarded settings: the fallback at [placements], retry after a failed load ([retryDelays],
 * ms), caching and preloading.
 */
data class FallbackSettingsConfig(
    val isEnabled: Boolean,
    val isRetryEnabled: Boolean,
    val retryDelays: List<Long>,
    val placements: Set<String>,
    val isCachingEnabled: Boolean,
    val adConfig: FallbackAdConfig,
    val extraConfig: FallbackExtraConfig,
    val cacheLimit: Int,
    val preloadConfig: PreloadConfig
)
