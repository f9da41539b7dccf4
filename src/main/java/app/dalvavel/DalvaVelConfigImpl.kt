package app.dalvavel

/**
 * Config for Dalvavel auction.
 *
 * [minPrice] - minimal price to accept bid result.
 * [auctionTimeoutMillis] - maximum auction timeout.
 * [poundConfig] - additional config for Pound dalvavel auction.
 */
internal data class DalvaVelConfigImpl(
    private val isEnabled: Boolean,
    private val isReuseEnabled: Boolean,
    private val auctionTimeoutMillis: Long,
    private val minPrice: Double,
    private val priceFloorStep: Double,
    private val poundConfig: DalvaVelPoundConfig,
) : DalvaVelConfig {

    /**
     * Values are returned as given, with no range checks; equals and hashCode cover all six
     * fields, priceFloorStep included.
     */
    override fun isEnabled(): Boolean = isEnabled

    override fun isReuseEnabled(): Boolean = isReuseEnabled

    override fun getMinPrice(): Double = minPrice

    override fun getAuctionTimeoutMillis(): Long = auctionTimeoutMillis

    override fun getPoundConfig(): DalvaVelPoundConfig = poundConfig
}
