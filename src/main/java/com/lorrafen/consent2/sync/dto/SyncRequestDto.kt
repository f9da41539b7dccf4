/*
 * Holds the data sent in a consent sync request: optional easy consent, ads consent with optional
 * GDPR and CCPA parts, and app, OS and module version strings; SyncRequestSerializer maps it to
 * JSON.
 */
package com.lorrafen.consent2.sync.dto

internal data class SyncRequestDto(
    val consentEasyData: ConsentEasyDto?,
    val consentAdsData: ConsentAdsDto,
    val appVersion: String,
    val buildNumber: String,
    val osVersion: String,
    val moduleVersion: String,
    val moduleType: String
) {
    data class ConsentEasyDto(val state: Int, val date: String)

    data class ConsentAdsDto(
        val gdprData: GdprDto?,
        val ccpaData: CcpaDto?,
        val agapConsent: String,
        val region: Int,
        val lat: Int
    ) {
        /**
         * The ads partner map is required but the analytics map may be null; both keep insertion
         * order as LinkedHashMaps.
         */
        data class GdprDto(
            val vendorListVersion: Int,
            val language: String,
            val purposeConsents: String,
            val purposeLegitimateInterests: String,
            val vendorConsents: String,
            val vendorLegitimateInterests: String,
            val adsPartnerListData: LinkedHashMap<String, Number>,
            val analyticsPartnerListData: LinkedHashMap<String, Number>?,
            val date: String
        )

        /**
         * The do-not-sell flag is an Int, not a Boolean, and is written as given.
         */
        data class CcpaDto(val isDoNotSellMyDataEnabled: Int, val date: String)
    }

}
