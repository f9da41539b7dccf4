package app.consent3

import com.f2prateek.rx.preferences2.Preference
import consentdata.ConsentDetails
import vendorlist.VendorList
import vendorlist.VendorListInfo

/** Applies a GDPR decision, with the vendor list, the choices and the server's details it was made on. */
interface LatResultHandler {

    /** Where the limit-ad-tracking flag is stored. */
    val settings: Settings

    fun applyConsent(status: EasyConsentStatus, vendors: VendorList?, vendorStateInfo: VendorListInfo?, consentData: ConsentDetails?)

    /** The stored decision. */
    fun currentStatus(): EasyConsentStatus

    /** The stored choices; null when none were made. */
    fun vendorListInfo(): VendorListInfo?

    /** Reads the stored limit-ad-tracking flag again and applies it. */
    fun refresh()

    interface Settings {
        /** The limit-ad-tracking flag: 1 on, 0 off. */
        fun latEnabledPreference(): Preference<Int>
    }
}
