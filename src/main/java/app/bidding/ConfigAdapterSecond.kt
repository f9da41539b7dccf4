/*
 * Points AdSettings at the interstitial section's bidding config, so inherited getters read
 * interstitial values; cpmStepUsd becomes the base's eCPM default.
 */
package app.bidding

import adsconfig.BiddingConfig
import adconfig.ConfigNode
import com.lorrafen.ads.AdType

internal class ConfigAdapterSecond(
    type: AdType,
    timeoutMs: Long,
    floorPrice: Double,
    cpmStepUsd: Double
) : AdSettings(type, timeoutMs, floorPrice, cpmStepUsd) {

    override fun getConfig(config: ConfigNode?): BiddingConfig? {
        return config?.interstitialConfig?.biddingConfig
    }
}
