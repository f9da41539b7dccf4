package ads.mediation.config

import com.lorrafen.ads.AdNetwork
import java.util.SortedMap

/** Network names as the config lists them; unknown names are dropped. */
fun parseAdNetworks(names: List<String>?): Set<AdNetwork> =
    names.orEmpty().mapNotNull { AdNetwork.fromString(it) }.toSet()

/** Floors as price -> network unit, lowest price first; keys that are no numbers are dropped. */
fun toSortedFloors(floors: Map<String, String>?): SortedMap<Double, String> =
    (floors ?: emptyMap())
        .mapNotNull { (price, unit) -> price.toDoubleOrNull()?.let { it to unit } }
        .toMap()
        .toSortedMap()
