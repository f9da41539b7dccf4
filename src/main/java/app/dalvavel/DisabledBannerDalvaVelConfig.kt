/*
 * Gives a banner config whose every switch is off and every number is zero, taking its pound
 * config from the EmptyDalvaVelConfig it is given.
 */
package app.dalvavel

internal class DisabledBannerDalvaVelConfig(private val emptyConfig: EmptyDalvaVelConfig) : BannerDalvaVelConfig,
    DalvaVelConfig {

    override fun isPrecacheEnabled(): Boolean = false

    override fun isEnabled(): Boolean = false

    override fun isReuseEnabled(): Boolean = false

    /**
     * Repeated calls return the same object as emptyConfig.getPoundConfig().
     */
    override fun getPoundConfig(): DalvaVelPoundConfig = emptyConfig.emptyPoundConfig

    override fun getMinPrice(): Double = 0.0

    override fun getAuctionTimeoutMillis(): Long = 0

    override fun isAdaptive(): Boolean = false

    override fun getPrecacheTimeMillis(): Long = 0

    override fun getPrecachePriceMultiplier(): Double = 0.0

}
