package app.consent3

import consentdata.ConsentDetails
import gdpr.VendorConsentState
import vendorlist.VendorList

/** Applies a GDPR decision, with the vendor list, the choices and the server's details it was made on. */
interface LatResultHandler {

    fun applyConsent(status: EasyConsentStatus, vendors: VendorList?, vendorStateInfo: VendorConsentState?, consentData: ConsentDetails?)
}
