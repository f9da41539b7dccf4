package vendorlist

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.lorrafen.consent2.agreement.gdpr.vendorlist.VendorData

/** The vendor-list entries that this app asks about (TCF 2.2). */
object VendorListIds {
    /** Purposes that need consent. */
    val purposeIds: Set<Int> = (1..11).toSet()

    /** Purposes that partners may rest on legitimate interest (not 1 and 3-6 under TCF 2.2). */
    val legIntPurposeIds: Set<Int> = setOf(2, 7, 8, 9, 10, 11)

    val specialPurposeIds: Set<Int> = setOf(1, 2, 3)

    val featureIds: Set<Int> = setOf(1, 2, 3)

    /** The highest vendor id of the list, 0 when it has none. */
    fun maxVendorId(vendors: List<VendorData>): Int = vendors.maxOfOrNull { it.id } ?: 0

    /** The highest purpose id of the list, 0 when it has none. */
    fun maxPurposeId(purposes: List<PurposeData>): Int = purposes.maxOfOrNull { it.id } ?: 0

    /** Vendors that ask for consent for at least one purpose. */
    fun consentVendorIds(vendors: List<VendorData>): Set<Int> =
        vendors.filter { it.purposes.isNotEmpty() }.mapTo(mutableSetOf()) { it.id }

    /** Vendors that rest at least one purpose on legitimate interest. */
    fun legIntVendorIds(vendors: List<VendorData>): Set<Int> =
        vendors.filter { it.legIntPurposes.isNotEmpty() }.mapTo(mutableSetOf()) { it.id }

    /** Vendors that declare a special purpose. */
    fun specialVendorIds(vendors: List<VendorData>): Set<Int> =
        vendors.filter { it.specialPurposes.isNotEmpty() }.mapTo(mutableSetOf()) { it.id }
}
