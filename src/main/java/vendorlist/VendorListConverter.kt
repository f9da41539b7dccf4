package vendorlist

import gdpr.VendorConsentState

/** Turns a vendor list into GDPR choices that give each of its four kinds one answer for all entries. */
object VendorListConverter {

    fun convert(
        vendorList: VendorList,
        purposes: Boolean,
        legIntPurposes: Boolean,
        vendors: Boolean,
        legIntVendors: Boolean,
    ): VendorConsentState {
        val purposeIds = vendorList.purposes.map { it.id }
        val vendorIds = vendorList.vendors.map { it.id }
        return VendorConsentState(
            purposeIds.associateWith { purposes },
            purposeIds.associateWith { legIntPurposes },
            vendorIds.associateWith { vendors },
            vendorIds.associateWith { legIntVendors },
            vendorList.version,
        )
    }
}
