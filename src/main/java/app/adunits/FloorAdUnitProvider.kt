/*
 * Turns a post-bid network's floors (price to unit id) into a SortedAdUnitProvider keyed by
 * AdPrice; network and enabled come from the constructor, and it always reports itself
 * initialized.
 */
package app.adunits

import app.ads.AdUnitLoader
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdPrice as PriceFloor
import java.util.SortedMap

/** A post-bid network's units by floor, as its config gives them (price -> unit). */
class FloorAdUnitProvider(
    floors: Map<Double, String>,
    private val adNetwork: AdNetwork,
    private val enabled: Boolean
) : SortedAdUnitProvider<String>() {

    /**
     * Ordered by price value, so {2.0: "b", 0.5: "a"} iterates 0.5 first, then 2.0.
     */
    override val adUnits: SortedMap<PriceFloor, String> =
        floors.mapKeys { PriceFloor(it.key) }.toSortedMap(compareBy(PriceFloor::value))

    /**
     * The loader has no members.
     */
    override val loader = object : AdUnitLoader {}

    override fun getAdNetwork(): AdNetwork = adNetwork

    override fun isEnabled(): Boolean = enabled

    override fun isInitialized(): Boolean = true
}
