package vendorlist

/**
 * The GDPR choices made on one vendor list version: per vendor, and per purpose on consent,
 * legitimate interest, special features and flexible purposes.
 */
data class VendorListStateInfo(
    val vendors: ConsentChoices,
    val version: Int,
    val consentPurposes: ConsentChoices,
    val legIntPurposes: ConsentChoices,
    val specialFeatures: ConsentChoices,
    val flexiblePurposes: ConsentChoices,
) {
    companion object {
        fun create(
            vendors: ConsentChoices,
            version: Int,
            consentPurposes: ConsentChoices,
            legIntPurposes: ConsentChoices,
            specialFeatures: ConsentChoices,
            flexiblePurposes: ConsentChoices,
        ): VendorListStateInfo =
            VendorListStateInfo(vendors, version, consentPurposes, legIntPurposes, specialFeatures, flexiblePurposes)
    }
}
