/*
 * Implements InterstitialPostBidListener by reading settings and tracker from components.source at
 * each call, and returns DataSources.Default as its data source.
 */
package app.store

import components.ComponentHolder
import datasource.DataSource
import datasource.DataSources
import settings.AdsSettings
import storage.Storage
import storeapi.InterstitialPostBidListener
import tracking.Tracker

internal class StoreDelegate(
    private val storage: Storage,
    private val components: ComponentHolder,
) : InterstitialPostBidListener {

    override fun settings(): AdsSettings = components.source.settings()

    override fun tracker(): Tracker = components.source.tracker()

    override fun dataSource(): DataSource = DataSources.Default

}
