package impressioncount

/** Counts the ad impressions of the ad analytics. */
class ImpressionCounter
