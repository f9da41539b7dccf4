package app.amazon.loader

import adunit.AdUnitConfig

/** Loads Amazon bids for one mediator ad unit, with that unit's Amazon settings. */
internal interface AmazonBidLoader {
    /** The mediator ad unit that the bids are for. */
    fun createAdConfig(): AdUnitConfig

    val config: AmazonBidConfig
        get() = createAdConfig().bid
}
