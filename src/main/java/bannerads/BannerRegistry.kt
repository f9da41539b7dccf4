package bannerads

import ads.banner2.BannerHeightController

/** The banner height controller of the app, once made. */
internal object BannerRegistry {
    @Volatile
    var heightController: BannerHeightController? = null
}
