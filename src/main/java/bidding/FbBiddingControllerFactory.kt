package bidding

/** Makes the Meta bidding controllers of the ad analytics. */
class FbBiddingControllerFactory
