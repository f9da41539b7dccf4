/*
 * Runs the mediator step of an interstitial load. Each load takes the current config once, builds
 * lazy loaders for the main and bidding units, and lets MediatorAuctionImpl choose between them.
 * The running auction is kept in auction, so stop can interrupt it and hasLoadedAd can look at the
 * main unit. Load, a successful stop and onAdShown clear it. Auction outcomes are turned into
 * MediatorLoadResult values.
 */
package mediator

import adconfig.MediatorAdConfig
import adcycle.LoadCycleConfig
import adloader.AdLoadResult
import adrequest.AdRequest
import ads.interstitial2.InterstitialListener
import auction.AuctionResult
import auction.LazyValueFunction
import auction.MediatorAuctionImpl
import com.lorrafen.ads.AdType
import impression.ImpressionData
import impression.ImpressionId
import interstitial.Interstitial
import io.reactivex.Observable
import loadresult.LoadResult
import mediation.MediatorStopResult
import time.Clock

/**
 * The mediator step of an interstitial load cycle: an auction of the main unit against the
 * second ("bidding") unit, both loaded through the mediator.
 */
class InterstitialMediatorController(
    val mediator: Mediator,
    @Volatile var config: MediatorAdConfig,
    private val cycleConfig: LoadCycleConfig,
    private val clock: Clock,
    private val listenerFactory: (ImpressionData) -> InterstitialListener
) {
    val initEvents: Observable<Unit>
        get() = mediator.initEvents

    /**
     * Each reader copies this into a local first, so a concurrent clear can't null it in the
     * middle of a check.
     */
    @Volatile
    private var auction: Running? = null

    fun isReady(): Boolean = mediator.isInitialized()

    /** A main-unit ad that the running auction holds but hasn't handed over yet. */
    fun hasLoadedAd(): Boolean {
        val running = auction ?: return false
        // True only when the main unit is ready, its deferred has completed, and its result is
        // Ready. The result is queried only after the completion check passes.
        return running.main.isReady && running.main.deferred.isCompleted &&
            running.main.load(false) is AdLoadResult.Ready
    }

    fun onAdShown() {
        // Dropping the reference stops hasLoadedAd from reporting an ad that has just been shown.
        auction = null
    }

    suspend fun load(): LoadResult<*> {
        // Config is read once, so a change during the load can't mix units from two configs.
        val current = config
        val request = AdRequest(ImpressionId(), clock.now())
        val main = LazyValueFunction<Interstitial>(AdLoadResult.Failed("MAIN not loaded")) { _, r ->
            mediator.load(AdType.INTERSTITIAL, current.adUnitConfig.adUnitId, r, listenerFactory)
        }
        val bidding = LazyValueFunction<Interstitial>(AdLoadResult.Failed("BIDDING not loaded")) { _, r ->
            if (current.biddingConfig.isEnabled && current.secondaryAdUnitId.isNotEmpty()) {
                mediator.load(AdType.INTERSTITIAL, current.secondaryAdUnitId, r, listenerFactory)
            } else {
                AdLoadResult.Failed("BIDDING disabled")
            }
        }
        // "No fill" is handed to the auction as its failure value.
        val running = Running(
            main,
            MediatorAuctionImpl<Interstitial, String>(main, bidding, current.biddingConfig, AdLoadResult.Failed("No fill"))
        )
        auction = running
        return try {
            toLoadResult(running.auction.start(cycleConfig.name, request))
        } finally {
            // The identity check keeps a newer load's auction when this one finishes later; stop
            // may already have cleared it.
            if (auction === running) auction = null
        }
    }

    fun stop(force: Boolean): MediatorStopResult {
        val running = auction ?: return MediatorStopResult.NotLoading
        return try {
            when (val result = running.auction.interrupt(force)) {
                is AuctionResult.Success<*> -> {
                    // The won ad is handed over here, so the auction is cleared and load's finally
                    // leaves it null.
                    auction = null
                    MediatorStopResult.Loaded(
                        MediatorLoadResult.Success(result.result.ad as Interstitial, result.result.auctionData)
                    )
                }
                is AuctionResult.MainLoading, is AuctionResult.BiddingLoading -> MediatorStopResult.Loading
                else -> MediatorStopResult.NotLoading
            }
        } catch (e: Exception) {
            // Any exception from interrupt is reported as Failure, and the auction stays in place.
            MediatorStopResult.Failure(e)
        }
    }

    private fun toLoadResult(result: AdLoadResult<Interstitial>): LoadResult<*> = when (result) {
        is AdLoadResult.Ready -> MediatorLoadResult.Success(result.ad, result.auctionData)
        is AdLoadResult.Failed -> MediatorLoadResult.Fail(result.error, result.auctionData)
        // NotReady becomes a failure that carries no auction data.
        AdLoadResult.NotReady -> MediatorLoadResult.Fail("Not ready", null)
    }

    /**
     * Keeps the main loader beside the auction so hasLoadedAd can inspect it directly.
     */
    private class Running(
        val main: LazyValueFunction<Interstitial>,
        val auction: MediatorAuctionImpl<Interstitial, String>
    )
}
