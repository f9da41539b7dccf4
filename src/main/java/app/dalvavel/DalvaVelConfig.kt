package app.dalvavel

/**
 * Dalvavel auction config.
 */
public sealed interface DalvaVelConfig {

    /**
     * Check if Dalvavel is enabled.
     */
    public fun isEnabled(): Boolean

    /**
     * Check if Bid reuse logic is enabled.
     */
    public fun isReuseEnabled(): Boolean

    /**
     * Minimal price to accept bids.
     */
    public fun getMinPrice(): Double

    /**
     * Overall auction timeout in milliseconds.
     */
    public fun getAuctionTimeoutMillis(): Long

    /**
     * Config for the Pound dalvavel auction.
     */
    public fun getPoundConfig(): DalvaVelPoundConfig
}
