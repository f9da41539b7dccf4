/*
 * Stores one Pound bidder setup as immutable data-class values and exposes them through the
 * DalvaVelPoundConfig getters; equals and hashCode come from the data class, so two configs with
 * equal fields compare equal.
 */
package app.dalvavel

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.Price

/**
 * Bidder configuration for Pound.
 */
internal data class DalvaVelPoundConfigImpl(
    private val isEnabled: Boolean,
    private val poundCount: Int,
    private val adapterThreadCount: Int,
    private val softStepNextAdUnit: Boolean,
    private val softStep: Double,
    private val hardSteps: List<Price>,
    private val networks: Set<AdNetwork>,
) : DalvaVelPoundConfig {

    override fun isEnabled(): Boolean = isEnabled

    override fun getPoundCount(): Int = poundCount

    override fun getSoftStep(): Double = softStep

    /**
     * Returns the same list reference passed to the constructor.
     */
    override fun getHardSteps(): List<Price> = hardSteps

    override fun getNetworks(): Set<AdNetwork> = networks

    override fun getAdapterThreadCount(): Int = adapterThreadCount

    override fun isSoftStepNextAdUnit(): Boolean = softStepNextAdUnit
}
