/*
 * Holds the optional vendor-list and ads-partner state of a GDPR consent and can produce a
 * resolved copy of both.
 */
package app.consent3

import adspartner.AdsPartnerListStateInfo
import vendorlist.VendorListStateInfo

data class GdprConsentStateInfo(
    val vendorListStateInfo: VendorListStateInfo? = null,
    val adsPartnerListStateInfo: AdsPartnerListStateInfo? = null,
) {

    /**
     * Vendors and version are kept as they are, each purpose set goes through resolve() and
     * partners are copied by toMap(); a null part stays null.
     */
    fun toResolvedCopy(): GdprConsentStateInfo {
        return copy(
            vendorListStateInfo = vendorListStateInfo?.let {
                VendorListStateInfo.create(
                    vendors = it.vendors,
                    version = it.version,
                    consentPurposes = it.consentPurposes.resolve(),
                    legIntPurposes = it.legIntPurposes.resolve(),
                    specialFeatures = it.specialFeatures.resolve(),
                    flexiblePurposes = it.flexiblePurposes.resolve(),
                )
            },
            adsPartnerListStateInfo = adsPartnerListStateInfo?.let {
                AdsPartnerListStateInfo(
                    adsPartners = it.adsPartners.toMap(),
                )
            },
        )
    }

}
