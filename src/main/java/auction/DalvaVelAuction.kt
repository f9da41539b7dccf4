package auction

import ads.dalvavel.DalvaVelParams
import ads.dalvavel.DalvaVelRequestResult
import app.dalvavel.BannerDalvaVelConfig
import app.solrorel.DalvaVelLoaderApi
import app.solrorel.DalvaVelRequestCounter
import banner.BannerAd
import com.lorrafen.ads.AdPrice
import com.lorrafen.ads.Price
import core.Outcome
import dalvavel.DalvaVelResult
import java.util.logging.Level
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import logging.AdLogger

/**
 * The banner's own post-bid auction: the loader's networks bid for one banner within the auction
 * timeout, and the highest bid above the floor (the asked floor, at least the config's minimum)
 * wins. While a run is on, its best bid so far can be taken early; that ends the run. The bids
 * that lose are told so and destroyed.
 */
internal class DalvaVelAuction(
    private val loader: DalvaVelLoaderApi<BannerAd, DalvaVelParams>,
    private val config: () -> BannerDalvaVelConfig,
    private val params: (placement: String) -> DalvaVelParams
) {
    private var bids = ArrayList<DalvaVelRequestResult.Success<BannerAd>>()
    private var floor = 0.0
    private var running = false

    fun isEnabled(): Boolean = config().isEnabled()

    /** True while a run holds a bid above its floor that [takeBanner] would hand over. */
    @Synchronized
    fun needLoadLatest(): Boolean = running && best() != null

    suspend fun load(placement: String, priceFloor: AdPrice?): DalvaVelResult {
        val current = config()
        val run = ArrayList<DalvaVelRequestResult.Success<BannerAd>>()
        synchronized(this) {
            // A run still on from before ends without a winner.
            finish(bids, takeBest = false)
            bids = run
            floor = maxOf(current.getMinPrice(), priceFloor?.value ?: 0.0)
            this.running = true
        }
        val request = params(placement)
        val timeout = current.getAuctionTimeoutMillis()
        try {
            withTimeoutOrNull(timeout) {
                loader.load(request.impressionId, DalvaVelRequestCounter(), priceFloor?.let { Price(it.value) }, request, current.getPoundConfig().getPoundCount().toLong(), false)
                    .collect { result ->
                        if (result is DalvaVelRequestResult.Success) {
                            // A bid that comes after the run was taken has lost.
                            val kept = synchronized(this@DalvaVelAuction) { (running && bids === run).also { if (it) run += result } }
                            if (!kept) {
                                result.reportLoss()
                                result.ad.destroy()
                            }
                        }
                    }
            }
        } catch (e: CancellationException) {
            finish(run, takeBest = false)
            throw e
        }
        return when (val outcome = finish(run, takeBest = true)) {
            is Outcome.Success -> DalvaVelResult(outcome.value, if (outcome.value == null) "No bid above $floor" else null)
            is Outcome.Failure -> DalvaVelResult(null, outcome.reason)
        }
    }

    /**
     * Ends the run with its best bid so far. Without a bid, a partial take leaves the run going
     * and fails; a full reset ends it anyway.
     */
    @Synchronized
    fun takeBanner(fullReset: Boolean): Outcome<BannerAd?> {
        if (!running) return Outcome.Failure("No auction running")
        if (!fullReset && best() == null) return Outcome.Failure("No bid yet")
        return finish(bids, takeBest = true)
    }

    private fun best(): DalvaVelRequestResult.Success<BannerAd>? = bids.filter { it.price > floor }.maxByOrNull { it.price }

    /** Ends the run that collects into [run], unless it has already ended. */
    @Synchronized
    private fun finish(run: List<DalvaVelRequestResult.Success<BannerAd>>, takeBest: Boolean): Outcome<BannerAd?> {
        if (run !== bids || !running) return Outcome.Failure("Auction already finished")
        running = false
        val best = if (takeBest) best() else null
        run.filter { it !== best }.forEach { loser ->
            loser.reportLoss()
            loser.ad.destroy()
        }
        AdLogger.logger.log(Level.FINE) { "[DalvaVel][banner] ${run.size} bids over $floor, won: ${best?.adNetwork} ${best?.price}" }
        return Outcome.Success(best?.ad)
    }
}
