package storeapi

import datasource.DataSource
import settings.AdsSettings
import tracking.Tracker

/** What the interstitial post-bid reads from the store: its settings, its tracker and its data source. */
interface InterstitialPostBidListener {
    fun settings(): AdsSettings

    fun tracker(): Tracker

    fun dataSource(): DataSource
}
