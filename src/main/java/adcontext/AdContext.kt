package adcontext

import com.lorrafen.ads.AdType
import com.lorrafen.ads.MediatorType
import loadstrategy.LoadStrategy
import mediation.MediationConfig

/** What the mediation config allows: the mediator, the ad types it serves, and how it loads. */
class AdContext(private val config: MediationConfig) {

    fun getMediatorType(): MediatorType = config.mediator

    fun supports(type: AdType): Boolean {
        val mediator = config.mediatorConfig
        return config.isEnabled && mediator.isEnabled && when (type) {
            AdType.BANNER -> mediator.bannerConfig.isEnabled
            AdType.INTERSTITIAL -> mediator.interstitialConfig.isEnabled
            AdType.REWARDED -> mediator.rewardedConfig.isEnabled
        }
    }

    fun getLoadConfig(): LoadConfig = LoadConfig(LoadStrategy.DEFAULT)

    data class LoadConfig(val strategy: LoadStrategy)
}
