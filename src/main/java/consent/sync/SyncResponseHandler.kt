package consent.sync

import logging.ConsentLog

import com.lorrafen.analytics.event.CustomEvent
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData

internal class SyncResponseHandler(
    private val manager: SyncController,
) : (Map<String, Any>) -> Unit {
    override fun invoke(map: Map<String, Any>) {
        ConsentLog.logger.info { "[Sync] sync request success, response=${map}" }

        val configHolder = manager.configHolder
        with(manager.consentManager) {
            val analyticsState = privacyConsent.analyticsListStateInfo
            val builder = CustomEvent.Builder("gdpr_consent_sent")
            configHolder.eventInfo.fillParams(builder)
            builder.putParam(
                AnalyticsData.analyticsList.joinToString("") {
                    analyticsState[it].compareAndSetToAllowIfUnknown()
                },
                "consent_analytics_state"
            )
            Analytics.send(builder.build())

            // The event is sent before the response is stored; storing failures go to
            // SyncErrorHandler as gdpr_gpp_error.
            privacyStore.putResponse(map, SyncErrorHandler(manager))

        }
    }
}
