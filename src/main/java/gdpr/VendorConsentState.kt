package gdpr

/** The stored GDPR choices: per purpose and per vendor, on consent and on legitimate interest. */
data class VendorConsentState(
    val purposes: Map<Int, Boolean>,
    val legIntPurposes: Map<Int, Boolean>,
    val vendors: Map<Int, Boolean>,
    val legIntVendors: Map<Int, Boolean>,
    /** The vendor list version the choices were made on. */
    val version: Int = 0,
)
