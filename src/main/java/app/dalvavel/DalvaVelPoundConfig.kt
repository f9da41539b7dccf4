package app.dalvavel

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.Price

/**
 * Bidder configuration for Pound.
 */
public sealed interface DalvaVelPoundConfig {

    /**
     * Check if Pound is enabled.
     */
    public fun isEnabled(): Boolean

    /**
     * Number of poundable steps of the same price.
     */
    public fun getPoundCount(): Int

    /**
     * Step of the price used for each poundable trial.
     */
    public fun getSoftStep(): Double

    /**
     * Additional list of poundable prices.
     */
    public fun getHardSteps(): List<Price>

    /**
     * Networks used for the auction.
     */
    public fun getNetworks(): Set<AdNetwork>

    /**
     * Number of threads to run adapters at.
     */
    public fun getAdapterThreadCount(): Int

    /**
     * Flag means that next pound request should start with next ad unit.
     */
    public fun isSoftStepNextAdUnit(): Boolean
}
