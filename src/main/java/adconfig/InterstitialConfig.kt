package adconfig

import app.dalvavel.DalvaVelConfig
import bidding.BiddingConfig

/**
 * What an interstitial load cycle runs with: the mediator's unit(s), post-bid, retry delays, the
 * thread count past which it doesn't load, and how often a mediator ad that lost to post-bid may
 * be taken again.
 */
data class InterstitialConfig(
    val mediatorConfig: MediatorAdConfig,
    val dalvaVelConfig: DalvaVelConfig,
    val retryStrategy: RetryStrategy,
    val threadCountLimit: Int? = null,
    val reuseLimit: Int = 0
)

/** The mediator's main unit and the second ("bidding") unit that the auction sets against it. */
data class MediatorAdConfig(
    val adUnitConfig: AdUnitRef,
    val secondaryAdUnitId: String,
    val biddingConfig: BiddingConfig
)

data class AdUnitRef(val adUnitId: String)

/** Delays before the next load after failed cycles, ms; the last one repeats. */
data class RetryStrategy(val delaysMillis: List<Long>)
