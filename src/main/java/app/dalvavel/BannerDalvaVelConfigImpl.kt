/*
 * Holds banner auction settings as immutable constructor values and returns them through the
 * BannerDalvaVelConfig getters, so callers read enabled banner config through the same interface
 * as the disabled variant.
 */
package app.dalvavel

/**
 * Config for Dalvavel auction.
 *
 * [minPrice] - minimal price to accept bid result.
 * [auctionTimeoutMillis] - maximum auction timeout.
 * [poundConfig] - additional config for Pound dalvavel auction.
 */
internal data class BannerDalvaVelConfigImpl(
    private val enabled: Boolean,
    private val auctionTimeoutMillis: Long,
    private val minPrice: Double,
    private val priceFloorStep: Double,
    private val poundConfig: DalvaVelPoundConfig,
    private val adaptive: Boolean,
    private val precacheEnabled: Boolean,
    private val precacheTimeMillis: Long,
    private val precachePriceMultiplier: Double,
) : BannerDalvaVelConfig {

    override fun isEnabled(): Boolean = enabled

    /**
     * Reuse is fixed to false for banners; no constructor value feeds it, and toString prints the
     * same constant.
     */
    override fun isReuseEnabled(): Boolean = false

    override fun getMinPrice(): Double = minPrice

    override fun getAuctionTimeoutMillis(): Long = auctionTimeoutMillis

    override fun getPoundConfig(): DalvaVelPoundConfig = poundConfig

    override fun isAdaptive(): Boolean = adaptive

    override fun isPrecacheEnabled(): Boolean = precacheEnabled

    override fun getPrecacheTimeMillis(): Long = precacheTimeMillis

    override fun getPrecachePriceMultiplier(): Double = precachePriceMultiplier

    /**
     * Replaces the generated data-class toString and adds the constant isReuseEnabled=false, which
     * is not a property; equals, hashCode and copy still use all nine constructor values,
     * priceFloorStep included.
     */
    override fun toString(): String =
        "BannerDalvaVelConfigImpl(isEnabled=$enabled, isReuseEnabled=false, auctionTimeoutMillis=$auctionTimeoutMillis" +
            ", minPrice=$minPrice, priceFloorStep=$priceFloorStep, poundConfig=$poundConfig, isAdaptive=$adaptive" +
            ", precacheEnabled=$precacheEnabled, precacheTimeMillis=$precacheTimeMillis" +
            ", precachePriceMultiplier=$precachePriceMultiplier)"
}
