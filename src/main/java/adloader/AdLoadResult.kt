package adloader

import ad.Ad
import app.waterfall.WaterfallInfo

/** The outcome of one loader: a ready ad, a failure, or nothing yet. */
sealed class AdLoadResult<out AdT : Ad> {

    data class Ready<AdT : Ad>(val ad: AdT, val auctionData: WaterfallInfo? = null) : AdLoadResult<AdT>() {
        fun price(): BidPrice = BidPrice(ad.impressionData.revenue)
    }

    data class Failed(val error: String, val auctionData: WaterfallInfo? = null) : AdLoadResult<Nothing>()

    object NotReady : AdLoadResult<Nothing>()
}

/** The price of a ready ad, CPM in USD. */
data class BidPrice(val cpm: Double)
