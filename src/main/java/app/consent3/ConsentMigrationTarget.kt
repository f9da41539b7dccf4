/*
 * Declares a versioned migration target. Defaults.applyWithDefaults forwards a status to the
 * handler's applyConsent, with vendor list, vendor state info and consent details defaulting to
 * null.
 */
package app.consent3

import consentdata.ConsentDetails
import vendorlist.VendorList
import vendorlist.VendorListInfo

interface ConsentMigrationTarget {

    fun getVersion(): Int

    object Defaults {
        fun applyWithDefaults(
            consentManager: LatResultHandler,
            status: EasyConsentStatus,
            vendors: VendorList? = null,
            vendorStateInfo: VendorListInfo? = null,
            consentData: ConsentDetails? = null
        ) {
            consentManager.applyConsent(status, vendors, vendorStateInfo, consentData)
        }
    }
}
