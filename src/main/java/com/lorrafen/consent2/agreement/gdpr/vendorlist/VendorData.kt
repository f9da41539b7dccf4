package com.lorrafen.consent2.agreement.gdpr.vendorlist

/** One vendor (ad partner) of the vendor list, with the purposes it asks for. */
data class VendorData(
    val id: Int,
    val name: String,
    val purposes: List<PurposeData>,
    val legIntPurposes: List<PurposeData>,
    val specialPurposes: List<PurposeData>,
    val features: List<PurposeData>,
    val policyUrl: String,
)
