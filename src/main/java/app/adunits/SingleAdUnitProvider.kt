/*
 * Answers every price with the single configured ad unit, using the requested price itself as the
 * floor.
 */
package app.adunits

import com.lorrafen.ads.AdPrice as PriceFloor

abstract class SingleAdUnitProvider<AdUnitT> : AdUnitProvider<AdUnitT> {

    abstract val adUnit: String

    @Suppress("UNCHECKED_CAST")
    final override fun selectAdUnit(price: Double): Pair<PriceFloor, AdUnitT> {
        return PriceFloor(price) to adUnit as AdUnitT
    }

    /**
     * Ignores limit and always returns exactly one pair.
     */
    final override fun selectAdUnits(price: Double, limit: Int): List<Pair<PriceFloor, AdUnitT>> {
        return listOf(
            selectAdUnit(price)
        )
    }
}
