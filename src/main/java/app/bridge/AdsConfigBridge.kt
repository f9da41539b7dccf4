/*
 * Implements InterstitialPostBidListener by looking up settings and tracker from logger.source on
 * every call, so each answer reflects that source at call time; the data source is always
 * DataSources.Default.
 */
package app.bridge

import components.ComponentHolder
import config.AdsConfig
import datasource.DataSource
import datasource.DataSources
import provider.AdsProvider
import settings.AdsSettings
import storeapi.InterstitialPostBidListener
import tracking.Tracker

internal class AdsConfigBridge(
    private val config: AdsConfig,
    private val provider: AdsProvider,
    private val logger: ComponentHolder,
) : InterstitialPostBidListener {

    override fun settings(): AdsSettings = logger.source.settings()

    override fun tracker(): Tracker = logger.source.tracker()

    override fun dataSource(): DataSource = DataSources.Default

}
