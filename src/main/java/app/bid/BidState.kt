package app.bid

/** The state of a bid that a BidCallback is told about when its load starts or fails. */
interface BidState
