/*
 * Checks how MediatorAuctionImpl picks between a main ad result and a bidding result. Both side
 * loaders always report NotReady, so only the inputs given to selectResult decide. The tests use
 * BiddingConfig (true, true), (true, false) and (false, false). With both on, the higher revenue
 * wins. With the second off, the main ad is used even against a higher bid. With both off, a
 * failed main ad is not filled. CountingAd counts destroy calls, so the release of the losing ad
 * can be checked.
 */
package auction

import adloader.AdLoadResult
import bidding.BiddingConfig
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import impression.ImpressionData
import impression.ImpressionId
import lanvitec.EmptyPlacementListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediatorAuctionTest {

    /**
     * The revenue goes into ImpressionData, which the auction compares; destroyed counts the calls
     * so a double release would show.
     */
    private class CountingAd(revenue: Double) : InterstitialImpl(
        ImpressionData(ImpressionId(), AdNetwork.AppLovin, "unit", revenue, 0L, 0L),
        EmptyPlacementListener()
    ) {
        var destroyed = 0
        override fun destroy() {
            destroyed++
            super.destroy()
        }
    }

    private fun auction(bidding: BiddingConfig, main: LazyValueFunction<CountingAd>, second: LazyValueFunction<CountingAd>) =
        MediatorAuctionImpl<CountingAd, String>(main, second, bidding, AdLoadResult.Failed("none"))

    /**
     * Always NotReady, which keeps the side loaders out of every selection.
     */
    private fun side() = LazyValueFunction<CountingAd>(AdLoadResult.Failed("not loaded")) { _, _ -> AdLoadResult.NotReady }

    @Test
    fun higherCpmWinsAndTheLoserIsDestroyedOnce() {
        val low = CountingAd(1.0)
        val high = CountingAd(2.5)
        val auction = auction(BiddingConfig(true, true), side(), side())

        val first = auction.selectResult(AdLoadResult.Ready(low), AdLoadResult.Ready(high))
        // A second call with the same inputs returns the first result object and does not destroy
        // the loser again.
        val again = auction.selectResult(AdLoadResult.Ready(low), AdLoadResult.Ready(high))

        assertSame(high, (first as AdLoadResult.Ready).ad)
        assertSame(first, again)
        // 1.0 loses to 2.5, so only the low ad is destroyed, and only once.
        assertEquals(1, low.destroyed)
        assertEquals(0, high.destroyed)
    }

    @Test
    fun withoutWaitingForBiddingTheMainAdIsUsed() {
        val main = CountingAd(1.0)
        val second = CountingAd(3.0)
        val result = auction(BiddingConfig(true, false), side(), side())
            .selectResult(AdLoadResult.Ready(main), AdLoadResult.Ready(second))
        assertSame(main, (result as AdLoadResult.Ready).ad)
    }

    @Test
    fun withoutMainOnlyEnabledBiddingCanFill() {
        val second = CountingAd(3.0)
        val on = auction(BiddingConfig(true, true), side(), side())
            .selectResult(AdLoadResult.Failed("no fill"), AdLoadResult.Ready(second))
        val off = auction(BiddingConfig(false, false), side(), side())
            .selectResult(AdLoadResult.Failed("no fill"), AdLoadResult.Ready(second))
        assertSame(second, (on as AdLoadResult.Ready).ad)
        // (false, false) gives Failed even though a 3.0 bid was ready.
        assertTrue(off is AdLoadResult.Failed)
    }

    @Test
    fun aSoftInterruptWaitsForTheMainAd() {
        // A soft interrupt while the main ad is still loading yields MainLoading rather than a
        // pick.
        val result = auction(BiddingConfig(false, false), side(), side()).interrupt(false)
        assertTrue(result is AuctionResult.MainLoading)
    }
}
