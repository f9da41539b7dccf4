package levelplaydi

import app.amazon.loader.BaseAmazonBidLoader
import app.ironsource.banner.LevelPlayBannerService
import mediator.BannerMediatorArgs

/** The LevelPlay banner adapter's arguments, in the order the banner mediator hands them. */
internal class LevelPlayBannerDi(
    adService: LevelPlayBannerService,
    unitIdProvider: BaseAmazonBidLoader,
    components: Components
) : BannerMediatorArgs(adService, components, unitIdProvider)
