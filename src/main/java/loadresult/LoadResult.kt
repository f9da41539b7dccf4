package loadresult

import app.waterfall.WaterfallInfo

/** The answer of a mediator load, with the waterfall it ran when the mediator reports one. */
interface LoadResult<AdT> {
    val auctionData: WaterfallInfo?
}
