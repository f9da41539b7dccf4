package adcache

import app.waterfall.WaterfallInfo

/** A mediator ad taken again from the cache: how often it has been reused, and its waterfall. */
data class CachedAdInfo(val count: Int, val auctionData: WaterfallInfo?)
