/*
 * Outcome of an interstitial mediator load, either an ad or an error text, each with the auction's
 * optional waterfall data.
 */
package mediator

import app.waterfall.WaterfallInfo
import interstitial.Interstitial
import loadresult.LoadResult

sealed class MediatorLoadResult : LoadResult<Interstitial> {
    data class Success(val ad: Interstitial, override val auctionData: WaterfallInfo?) : MediatorLoadResult()
    data class Fail(val error: String, override val auctionData: WaterfallInfo?) : MediatorLoadResult()
}
