package bid

/** Supplies the header bids that a banner adapter attaches to its request. */
interface BidProvider
