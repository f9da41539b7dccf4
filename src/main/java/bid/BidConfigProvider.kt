package bid

import adunit.AdUnitConfig

/** The ad units that Amazon bids for, as the ads config has them at the time asked. */
class BidConfigProvider(private val bannerUnit: () -> AdUnitConfig) {
    fun getConfig(): Units = Units(bannerUnit())

    class Units(private val banner: AdUnitConfig) {
        fun getBannerAdUnitConfig(): AdUnitConfig = banner
    }
}
