package dalvavel

/** One post-bid (DalvaVel) auction for the attempt event: what each network asked answered, in order. */
data class AuctionDalvaVelData(val attempts: List<BidAttemptData>)
