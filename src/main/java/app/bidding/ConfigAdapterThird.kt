/*
 * Points AdSettings at the rewarded section's bidding config, so inherited getters read rewarded
 * values; cpmStepUsd becomes the base's eCPM default.
 */
package app.bidding

import adsconfig.BiddingConfig
import adconfig.ConfigNode
import com.lorrafen.ads.AdType

internal class ConfigAdapterThird(
    type: AdType,
    timeoutMs: Long,
    floorPrice: Double,
    cpmStepUsd: Double
) : AdSettings(type, timeoutMs, floorPrice, cpmStepUsd) {

    override fun getConfig(config: ConfigNode?): BiddingConfig? {
        return config?.rewardedConfig?.biddingConfig
    }
}
