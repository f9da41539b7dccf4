package app.ironsource.banner

import adunit.AdUnitConfig
import bid.BidConfigProvider
import app.amazon.loader.BaseAmazonBidLoader

internal class BannerAdConfigProvider(
    provider: BidConfigProvider,
    logTag: String
) : BaseAmazonBidLoader(provider, logTag) {

    /**
     * Bid loading uses the banner ad unit config from the shared provider.
     */
    override fun createAdConfig(): AdUnitConfig {
        return configProvider.getConfig().getBannerAdUnitConfig()
    }
}
