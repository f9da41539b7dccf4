/*
 * Sends a gdpr_link_click analytics event that carries the consent parameters from the provider
 * plus the clicked link and the name of its screen.
 */
package gdpr.analytics

import com.lorrafen.analytics.event.Event
import app.analytics.EventSender as Analytics
import consent.ConsentInfoProvider

open class GdprLinkAnalytics(
    private val consentInfoProvider: ConsentInfoProvider,
    private val analytics: Analytics,
) {

    fun trackLinkClick(url: String, screenName: String) {
        Event.Builder("gdpr_link_click").apply {
            consentInfoProvider.addConsentParams(this)
            param(url, "link")
            param(screenName, "screen")
        }.build().send(analytics)
    }

}
