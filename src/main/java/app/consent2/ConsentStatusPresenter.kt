package app.consent2

import analytics.Analytics
import consent.ConsentInfoProvider
import gdpr.analytics.GdprLinkAnalytics

class ConsentStatusPresenter(
        val consentInfoProvider: ConsentInfoProvider) : GdprLinkAnalytics(
    consentInfoProvider,
    Analytics
) {

    /**
     * This is the same Analytics object given to GdprLinkAnalytics, so both references reach one
     * instance.
     */
    val analytics: Analytics = Analytics

    companion object {
        /** Describes an overall consent decision; `null` stands for a partial one. */
        fun describe(accepted: Boolean?): String = when (accepted) {
            true -> "all accepted"
            false -> "all rejected"
            null -> "partial"
        }
    }

}
