/*
 * Runs a post-bid auction for interstitials. run resets the shared bid list, floor and flags,
 * collects successful bids from the loader until the auction timeout, and then calls finish to
 * pick the winner. interrupt can end the auction early from another thread. Both paths go through
 * the synchronized finish, which acts once per auction and returns AlreadyFinished after that.
 * Losing bids are told of their loss, and unless reuse is on, their ads are destroyed.
 */
package interstitial.cycle

import adloader.AdLoadResult
import ads.dalvavel.DalvaVelParams
import ads.dalvavel.DalvaVelRequestResult
import app.dalvavel.DalvaVelConfig
import app.solrorel.DalvaVelLoaderApi
import app.solrorel.DalvaVelRequestCounter
import auction.AuctionResult
import com.lorrafen.ads.AdPrice
import com.lorrafen.ads.Price
import impression.ImpressionId
import interstitial.Interstitial
import kotlinx.coroutines.withTimeoutOrNull
import logging.AdLogger
import java.util.logging.Level

/**
 * A post-bid auction over the loader's networks: the bids that come within the auction timeout
 * compete, and the highest one above the floor (the mediator ad's price, at least the config's
 * minimum) wins; the others are told of their loss and released.
 */
class DalvaVelPostBid(
    private val loader: DalvaVelLoaderApi<Interstitial, DalvaVelParams>,
    private val params: () -> DalvaVelParams
) : InterstitialDalvaVelController.PostBidAuction {

    /**
     * State of the current auction, guarded by this object's lock. finished starts true, so an
     * interrupt before any run returns AlreadyFinished.
     */
    private var bids = ArrayList<DalvaVelRequestResult.Success<Interstitial>>()
    private var floor = 0.0
    private var reuse = false
    private var finished = true

    override suspend fun run(config: DalvaVelConfig, priceFloor: AdPrice?): AuctionResult {
        // A new list for each run lets late results from an older run be recognised by identity
        // (bids !== running).
        val running = ArrayList<DalvaVelRequestResult.Success<Interstitial>>()
        synchronized(this) {
            bids = running
            // Example: a minimum of 0.5 and a mediator price of 0.8 give a floor of 0.8; without a
            // mediator price, the minimum of 0.5 holds.
            floor = maxOf(config.getMinPrice(), priceFloor?.value ?: 0.0)
            reuse = config.isReuseEnabled()
            finished = false
        }
        val request = params()
        val timeout = config.getAuctionTimeoutMillis()
        // On timeout, collection of the flow is cancelled, and the bids gathered so far still go
        // to finish.
        withTimeoutOrNull(timeout) {
            loader.load(request.impressionId, DalvaVelRequestCounter(), priceFloor?.let { Price(it.value) }, request, timeout, reuse)
                .collect { result ->
                    if (result is DalvaVelRequestResult.Success) synchronized(this@DalvaVelPostBid) {
                        // Bids that arrive after finish, or that belong to a superseded run, lose
                        // at once.
                        if (finished || bids !== running) {
                            result.reportLoss()
                            if (!config.isReuseEnabled()) result.ad.destroy()
                        } else running += result
                    }
                }
        }
        return finish(true)
    }

    /**
     * A forced interrupt discards every bid, while an unforced one still takes the best bid above
     * the floor.
     */
    override fun interrupt(force: Boolean): AuctionResult = finish(!force)

    @Synchronized
    private fun finish(takeBest: Boolean): AuctionResult {
        if (finished) return AuctionResult.AlreadyFinished
        finished = true
        // Only prices strictly above the floor can win, so a bid equal to the floor loses.
        val best = if (takeBest) bids.filter { it.price > floor }.maxByOrNull { it.price } else null
        bids.filter { it !== best }.forEach { loser ->
            loser.reportLoss()
            if (!reuse) loser.ad.destroy()
        }
        if (AdLogger.enabled) AdLogger.logger.log(Level.FINE, "[DalvaVel] ${bids.size} bids over $floor, won: ${best?.adNetwork} ${best?.price}")
        if (best == null) return AuctionResult.Interrupted
        // With reuse on, the winner's bid is cleared from the loader, and the losers' ads were
        // kept rather than destroyed.
        if (reuse) loader.clearBid(best.adNetwork)
        return AuctionResult.Success(AdLoadResult.Ready(best.ad))
    }

    companion object {
        fun params(activity: () -> android.app.Activity?): () -> DalvaVelParams = { DalvaVelParams(ImpressionId(), activity()) }
    }
}
