package app.dalvavel

internal class EmptyDalvaVelConfig : DalvaVelConfig {

    override fun isEnabled(): Boolean = false

    override fun isReuseEnabled(): Boolean = false

    override fun getMinPrice(): Double = 0.0

    override fun getAuctionTimeoutMillis(): Long = 0

    override fun getPoundConfig(): DalvaVelPoundConfig = emptyPoundConfig

    /**
     * One pound config per instance; DisabledBannerDalvaVelConfig reads it instead of making its
     * own.
     */
    internal val emptyPoundConfig = EmptyDalvaVelPoundConfig()
}
