/*
 * Read-only analytics consent view: region, CCPA flag, flow completion and a per-service consent
 * query.
 */
package app.consent

import geo.Region
import services.ServiceInfo

interface AnalyticsConsent {
    val region: Region
    val isCcpaApplies: Boolean
    val isConsentFlowCompleted: Boolean
    val consentMap: Map<ServiceInfo, Boolean>

    fun hasConsentFor(serviceInfo: ServiceInfo): Boolean
}
