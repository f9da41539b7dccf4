package mediator

import ads.banner2.AdaptiveBannerSource
import app.amazon.loader.BaseAmazonBidLoader
import app.ironsource.banner.LevelPlayBannerService
import injection.BannerTrackerDi

/** What the LevelPlay banner adapter is built from: the SDK, the banner components, the Amazon bids. */
internal open class BannerMediatorArgs(
    val adService: LevelPlayBannerService,
    val components: Components,
    val unitIdProvider: BaseAmazonBidLoader
) {
    /** The clock, events and sizing that the banners share. */
    interface Components {
        val adContext: BannerTrackerDi
        val featureFlags: AdaptiveBannerSource
    }
}
