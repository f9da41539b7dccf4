package com.lorrafen.consent2.agreement.gdpr.vendorlist

/** One vendor (ad partner) of the vendor list, with the purposes it asks for. */
data class VendorData(
    val id: Int,
    val name: String,
    val purposes: List<PurposeData>,
    val legIntPurposes: List<PurposeData>,
    val specialPurposes: List<PurposeData>,
    val features: List<PurposeData>,
    val privacyPolicyUrl: String,
    /** Purposes the vendor may rest on consent or legitimate interest, as the user allows. */
    val flexiblePurposes: List<PurposeData> = emptyList(),
    val dataCategories: List<DataCategory> = emptyList(),
    /** How long the vendor keeps data on the device; null when it stores none. */
    val cookieMaxAgeSeconds: Long? = null,
    /** The vendor's statement on legitimate interest. */
    val purposesUrl: String = privacyPolicyUrl,
    /** The same partner on the additional consent list, if it is there. */
    val agapId: Int? = null,
) {
    /** A kind of data the vendor uses. */
    data class DataCategory(val id: Int, val name: String)
}
