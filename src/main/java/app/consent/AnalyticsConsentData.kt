package app.consent

import ccpastate.CcpaState
import geo.Region
import services.ServiceInfo
import java.util.LinkedHashMap

data class AnalyticsConsentData(
    /** True once the consent flow has been completed. */
    override val isConsentFlowCompleted: Boolean,
    /** Region of user. */
    override val region: Region,
    /** True if limit ad tracking is enabled. */
    val latEnabled: Boolean,
    /** True if CCPA consent is applicable, false otherwise. */
    override val isCcpaApplies: Boolean,
    /** The status of the CCPA consent. */
    val ccpaConsentState: CcpaState,
    /** Consent value per service. */
    override val consentMap: LinkedHashMap<ServiceInfo, Boolean>,
) : AnalyticsConsent {

    /**
     * When CCPA applies, consentMap is ignored and every service gets the same answer: allowed
     * unless opted out or LAT is enabled.
     */
    override fun hasConsentFor(serviceInfo: ServiceInfo): Boolean = when (isCcpaApplies) {
        true -> !ccpaConsentState.optedOut && !latEnabled
        // A service missing from the map counts as no consent.
        false -> consentMap[serviceInfo] ?: false
    }

    override fun toString(): String {
        return "ConsentAnalytics" +
                "\nconsentFlowCompleted=$isConsentFlowCompleted" +
                ", \nregion=$region" +
                ", \nisLatEnabled=$latEnabled" +
                ", \nccpaApplies=$isCcpaApplies" +
                ", \nccpaConsentState=$ccpaConsentState" +
                ", \nconsentMap=$consentMap"
    }
}
