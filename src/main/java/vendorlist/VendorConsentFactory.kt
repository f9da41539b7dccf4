package vendorlist

/** Builds the consent bits of a vendor list, and the choices that grant or refuse all of it. */
object VendorConsentFactory {

    /** Bits for ids 1 to [maxId]: those in [ids] (every one when null) set to [value], the others false. */
    fun createBits(maxId: Int, value: Boolean, ids: Set<Int>?): ConsentBits {
        val bits = ConsentBits(maxId)
        if (value) {
            for (id in 1..maxId) {
                if (ids == null || id in ids) bits[id] = true
            }
        }
        return bits
    }

    /**
     * The choices on [vendorList] with every purpose, legitimate-interest purpose, vendor and
     * legitimate-interest vendor that it asks about granted or refused as given.
     */
    fun createInfo(
        vendorList: VendorList,
        purposes: Boolean,
        legIntPurposes: Boolean,
        vendors: Boolean,
        legIntVendors: Boolean,
    ): VendorListInfo {
        val maxPurposeId = VendorListIds.maxPurposeId(vendorList.purposes)
        val maxVendorId = VendorListIds.maxVendorId(vendorList.vendors)
        return VendorListInfo.create(
            vendorList.specVersion,
            vendorList.version,
            createBits(maxPurposeId, purposes, VendorListIds.purposeIds),
            createBits(maxPurposeId, legIntPurposes, VendorListIds.legIntPurposeIds),
            createBits(maxVendorId, vendors, VendorListIds.consentVendorIds(vendorList.vendors)),
            createBits(maxVendorId, legIntVendors, VendorListIds.legIntVendorIds(vendorList.vendors)),
        )
    }
}
