/*
 * Maps an input according to mode. Mode 0 turns a pair of region and LAT flag into a Boolean, and
 * mode 1 wraps a vendor list in a ValueHolder.
 */
package app.consent3

import holder.ValueHolder
import geo.Region as ConsentRegion
import vendorlist.VendorList

internal class ConsentMapper(
    val mode: Int
) : (Any?) -> Any {

    override fun invoke(v: Any?): Any {
        return when (mode) {
            0 -> {
                val pair = v as Pair<*, *>

                val region = pair.first as ConsentRegion
                val value = pair.second as Boolean

                // EU and UNKNOWN keep the given flag, US_CA always yields true and WORLD always
                // yields false, so (WORLD, true) maps to false.
                when (region) {
                    ConsentRegion.EU -> value
                    ConsentRegion.US_CA -> true
                    ConsentRegion.WORLD -> false
                    ConsentRegion.UNKNOWN -> value
                }
            }
            else -> ValueHolder((v as VendorList))
        }
    }

    companion object {
        val LAT_ENABLED = ConsentMapper(0)
        val VENDOR_DATA = ConsentMapper(1)
    }
}
