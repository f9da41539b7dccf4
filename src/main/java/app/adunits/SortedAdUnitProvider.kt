/*
 * Picks ad units from a map sorted by price floor, favouring the lowest floors that are not below
 * the asked price.
 */
package app.adunits

import com.lorrafen.ads.AdPrice as PriceFloor
import java.util.SortedMap

abstract class SortedAdUnitProvider<AdUnitT> : AdUnitProvider<AdUnitT> {

    abstract val adUnits: SortedMap<PriceFloor, AdUnitT> // ad units sorted by price floor

    final override fun selectAdUnit(price: Double): Pair<PriceFloor, AdUnitT>? {
        return adUnits
            .firstNotNullOfOrNull { (priceFloor, adUnit) ->
                if (price <= priceFloor.value) {
                    // The non-local return leaves selectAdUnit at the first match: with floors
                    // 1.0, 2.0 and 3.0, price 1.5 gives 2.0 and price 4.0 gives null.
                    return priceFloor to adUnit
                }
                null
            }
    }

    final override fun selectAdUnits(price: Double, limit: Int): List<Pair<PriceFloor, AdUnitT>> {
        // Drops floors under price, then keeps up to limit entries in the map's order.
        return adUnits
            .asSequence()
            .dropWhile { (priceFloor, _) -> price > priceFloor.value }
            .take(limit)
            .map { (priceFloor, adUnit) -> priceFloor to adUnit }
            .toList()
    }
}
