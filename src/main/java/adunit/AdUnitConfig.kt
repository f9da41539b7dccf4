package adunit

import app.amazon.loader.AmazonBidConfig

/** A mediator ad unit and the Amazon slot that bids for it. */
class AdUnitConfig(private val adUnitId: String, val bid: AmazonBidConfig) {
    fun getAdUnitId(): String = adUnitId
}
