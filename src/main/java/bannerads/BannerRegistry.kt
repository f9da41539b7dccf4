package bannerads

import ads.banner2.AdaptiveBannerSource

/** The banner sizing of the running ads module. */
internal object BannerRegistry {
    @Volatile
    var heightController: AdaptiveBannerSource? = null
}
