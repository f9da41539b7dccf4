/*
 * Supplies a Pound config that is switched off, with zero counts, steps and adapter threads and
 * empty hard-step and network collections.
 */
package app.dalvavel

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.Price

internal class EmptyDalvaVelPoundConfig : DalvaVelPoundConfig {

    override fun isEnabled(): Boolean = false

    override fun getPoundCount(): Int = 0

    override fun getSoftStep(): Double = 0.0

    override fun getHardSteps(): List<Price> = emptyList()

    override fun getNetworks(): Set<AdNetwork> = emptySet()

    override fun getAdapterThreadCount(): Int = 0

    override fun isSoftStepNextAdUnit(): Boolean = false
}
