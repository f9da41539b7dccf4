package banner

import ads.banner2.BannerInfoProvider

/** The placement a banner loads for, and the banner info its events carry. */
internal class BannerLoadParams(
    private val placement: String,
    val bannerInfo: BannerInfoProvider
) {
    fun getPlacement(): String = placement
}
