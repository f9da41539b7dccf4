package vendorlist

/**
 * The GDPR choices as the TCF consent string holds them: the specification and vendor list
 * versions they were made on, and the purpose and vendor bits for consent and legitimate interest.
 */
data class VendorListInfo(
    val specVersion: Int,
    val vendorListVersion: Int,
    val purposes: ConsentBits,
    val legIntPurposes: ConsentBits,
    val vendorConsents: ConsentBits,
    val legIntVendors: ConsentBits,
) {
    companion object {
        fun create(
            specVersion: Int,
            vendorListVersion: Int,
            purposes: ConsentBits,
            legIntPurposes: ConsentBits,
            vendorConsents: ConsentBits,
            legIntVendors: ConsentBits,
        ): VendorListInfo =
            VendorListInfo(specVersion, vendorListVersion, purposes, legIntPurposes, vendorConsents, legIntVendors)
    }
}
