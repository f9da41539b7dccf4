/*
 * Callbacks for a received bid and for the start and failure of a bid load.
 */
package app.bid.callback

import app.bid.BidState

internal interface BidCallback<ID, BIP> {

    fun onBidReceived(receivedBid: Any?)
    fun onBidLoadStarted(baseState: BidState)
    fun onBidFailed(baseState: BidState)
}
