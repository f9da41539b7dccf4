package app.consent

import app.consent3.EasyConsentStatus
import ccpastate.CcpaState
import geo.Region

data class ConsentAds(
    /** If [latEnabled] is true, ads should disable personalization. */
    val latEnabled: Boolean,
    /** Region of user. */
    val region: Region,
    /** True if CCPA consent is applicable, false otherwise. */
    val ccpaApplies: Boolean,
    /** The status of the CCPA consent. */
    val ccpaConsentState: CcpaState,
    /** The CCPA consent string. */
    val ccpaString: String?,
    /** True if GDPR consent is applicable, false otherwise. */
    val gdprApplies: Boolean,
    /** The status of the GDPR consent. */
    val gdprConsentState: EasyConsentStatus,
    /** The TCF consent string. */
    override val tcfString: String?,
    /** The GPP consent string. */
    val gppString: String?,
    /** The GPP section id. */
    val gppSid: String?,
    /** Map of all boolean mode vendors ids with consent value. */
    val gdprBoolPartnersConsent: Map<String, Boolean>,
    /** Map of all IAB vendors ids with consent value. */
    val gdprIabPartnersConsent: Map<String, Boolean>,
    /** If true, vendor consent is checked even when LAT is enabled. */
    val consentOverride: Boolean,
) : ConsentStatus {

    /**
     * An UNKNOWN region counts as applying even when neither GDPR nor CCPA does.
     */
    val applies: Boolean =
        gdprApplies || ccpaApplies || region == Region.UNKNOWN

    override val isCcpaApplicable: Boolean
        get() = ccpaApplies

    override val isGdprApplicable: Boolean
        get() = gdprApplies

    /**
     * Branch order matters. LAT without override denies first, and CCPA is checked before GDPR, so
     * when both apply CCPA decides.
     */
    override fun hasVendor(networkName: String): Boolean = when {
        latEnabled && !consentOverride -> false
        // Under CCPA, LAT still denies even when consentOverride is set.
        ccpaApplies -> !ccpaConsentState.optedOut && !latEnabled
        gdprApplies -> when (gdprConsentState) {
            EasyConsentStatus.REJECTED -> false
            else -> {
                // The boolean-mode map wins over the IAB map. A vendor missing from both counts as
                // no consent.
                gdprBoolPartnersConsent[networkName]
                    ?: gdprIabPartnersConsent[networkName]
                    ?: false
            }
        }
        // Only an UNKNOWN region reaches this branch, so every vendor is denied there.
        applies -> false
        else -> true
    }

    /**
     * This returns the CCPA string, not the TCF string.
     */
    override val vendorConsents: String?
        get() = ccpaString

    override fun toString(): String {
        return "ConsentAds" +
                "\nisLatEnabled=$latEnabled" +
                ", region=$region" +
                ", applies=$applies (gdpr=$gdprApplies, ccpa=$ccpaApplies)" +
                ", \nccpaConsentState=$ccpaConsentState" +
                ", ccpaString=$ccpaString" +
                ", \ngdprConsentState=$gdprConsentState" +
                ", tcfString=$tcfString" +
                ", \ngppString=$gppString" +
                ", \ngppSid=$gppSid" +
                ", \ngdprBoolPartnersConsent=$gdprBoolPartnersConsent" +
                ",\ngdprIabPartnersConsent=$gdprIabPartnersConsent"
    }
}
