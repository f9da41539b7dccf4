/*
 * Supplies the banner ad unit config to the Amazon bid loader base, reading it from the bid config
 * provider again on each call.
 */
package app.ironsource.banner

import adunit.AdUnitConfig
import app.amazon.AmazonWrapper
import bid.BidConfigProvider
import app.amazon.loader.BaseAmazonBidLoader

internal class BannerAdConfigProvider(
    private val configProvider: BidConfigProvider,
    logTag: String
) : BaseAmazonBidLoader(AmazonWrapper, logTag) {

    override fun createAdConfig(): AdUnitConfig {
        return configProvider.getConfig().getBannerAdUnitConfig()
    }
}
