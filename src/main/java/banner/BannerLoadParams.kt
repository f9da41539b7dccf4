package banner

import ads.banner2.BannerInfoProvider

/** What one banner request is for: its placement and the banner details its events carry. */
internal interface BannerLoadParams {
    val placement: String
    val bannerInfo: BannerInfoProvider
}
