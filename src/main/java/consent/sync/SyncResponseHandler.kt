/*
 * Handles a successful sync response. It logs the response and reports a gdpr_consent_sent
 * analytics event with the current analytics consent state. It then passes the map to the consent
 * manager's putResponse, with SyncErrorHandler for errors, and finally publishes it on the
 * controller's answers stream.
 */
package consent.sync

import app.analytics.Analytics
import logging.ConsentLog

import com.lorrafen.analytics.event.CustomEvent
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import vendorlist.ConsentResponse

internal class SyncResponseHandler(
    private val manager: SyncController,
) : (Map<String, Any>) -> Unit {
    override fun invoke(map: Map<String, Any>) {
        ConsentLog.logger.info { "[Sync] sync request success, response=${map}" }

        with(manager.consentManager) {
            val analyticsState = analyticsListConsentManager.stateInfo.resolvedConsent
            val builder = CustomEvent.Builder("gdpr_consent_sent")
            manager.eventInfo.fillParams(builder)
            builder.putParam(
                AnalyticsData.analyticsList.joinToString("") {
                    if (analyticsState[it] == true) "1" else "0"
                },
                "consent_analytics_state"
            )
            Analytics.send(builder.build())

            putResponse(map, SyncErrorHandler(manager))
            manager.answers.onNext(ConsentResponse(map))

        }
    }
}
