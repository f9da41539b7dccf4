/*
 * Identifies an ad request by ad unit, placement and format so that equal requests match as map or
 * set keys. Ad unit and placement are compared with equals, and a null placement matches only
 * null. Format is compared by reference. hashCode mixes the same three fields with multiplier 31,
 * and a null placement contributes 0.
 */
package app.key

import adconfig.AdUnitRef as AdUnit
import com.lorrafen.ads.AdType as AdFormat

internal class AdRequestKey(
    private val adUnit: AdUnit,
    private val placement: String?,
    private val format: AdFormat
) : AdKey() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRequestKey) return false

        if (adUnit != other.adUnit) return false
        if (placement != other.placement) return false
        if (format !== other.format) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adUnit.hashCode()
        result = 31 * result + (placement?.hashCode() ?: 0)
        result = 31 * result + format.hashCode()
        return result
    }
}
