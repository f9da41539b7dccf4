package app.adunits

import app.ads.AdUnitLoader
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdPrice as PriceFloor

/**
 * Pairs a price floor with an ad unit for a requested price; the pairing rule is up to each
 * implementation.
 */
interface AdUnitProvider<AdUnitT> {

    /**
     * Select a pair of price floor and ad unit for [price].
     *
     * Returns null when no ad unit fits.
     */
    fun selectAdUnit(price: Double): Pair<PriceFloor, AdUnitT>?

    /**
     * Select a list of price floor and ad unit pairs for [price].
     */
    fun selectAdUnits(price: Double, limit: Int): List<Pair<PriceFloor, AdUnitT>>

    /**
     * AdNetwork of this provider.
     */
    fun getAdNetwork(): AdNetwork

    /**
     * Check whether this provider is enabled.
     */
    fun isEnabled(): Boolean

    /**
     * Check whether this provider has been initialized.
     */
    fun isInitialized(): Boolean

    val loader: AdUnitLoader

}
