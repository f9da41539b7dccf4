package maxdi

import app.amazon.loader.BaseAmazonBidLoader
import ceiling.PriceCeiling
import max.MaxBannerService
import mediator.BannerMediatorArgs

/** What the MAX banner adapter is built from: the SDK, the Amazon bids, the banner components. */
internal class MaxBannerDi(
    val adService: MaxBannerService,
    val unitIdProvider: BaseAmazonBidLoader,
    val components: BannerMediatorArgs.Components,
    val priceCeiling: PriceCeiling
)
