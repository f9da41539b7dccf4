package bidding

/**
 * The second ("bidding") ad unit beside the main one: whether it loads, and whether the auction
 * waits for it before choosing.
 */
data class BiddingConfig(val isEnabled: Boolean, val isWaitBidding: Boolean)
