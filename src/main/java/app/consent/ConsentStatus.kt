package app.consent

/** The consent that ads apply: which regulation applies and whether a vendor may personalise. */
interface ConsentStatus {
    val isGdprApplicable: Boolean
    val isCcpaApplicable: Boolean

    /** The TCF consent string, null when none. */
    val tcfString: String?

    /** The vendor consents string as the networks take it, null when none. */
    val vendorConsents: String?

    /** Whether the vendor of this network name may show personalised ads. */
    fun hasVendor(networkName: String): Boolean
}
