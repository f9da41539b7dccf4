package bidext

import adsconfig.BidConfig
import adsdto.AdsConfigDto
import adsdto.NativeAdDto
import com.lorrafen.ads.AdType
import dtoext.asBoolean

/** The bid of a native slot: its price and timeout; zero while ads or the ad type are off. */
fun mapBidConfig(root: AdsConfigDto?, dto: NativeAdDto?, adType: AdType): BidConfig {
    val typeEnabled = when (adType) {
        AdType.BANNER -> asBoolean(true, root?.banner?.isEnabled)
        AdType.INTERSTITIAL -> asBoolean(true, root?.interstitial?.isEnabled)
        AdType.REWARDED -> asBoolean(true, root?.rewarded?.isEnabled)
    }
    if (root == null || !typeEnabled) return BidConfig(0.0, 0)
    return BidConfig(dto?.bidPrice ?: 0.0, dto?.bidTimeout ?: 0)
}
