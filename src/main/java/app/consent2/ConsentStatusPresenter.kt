package app.consent2

import app.analytics.Analytics
import com.lorrafen.analytics.event.Event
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

    /** Sends [builder]'s event with the consent params. */
    fun logEvent(builder: Event.Builder) {
        consentInfoProvider.addConsentParams(builder)
        builder.build().send(analytics)
    }

    /** The ad preferences page: a purpose's details opened. */
    fun logLearnMoreClick() = logAdPrefsAction("learn_more", null)

    /** The ad preferences page: accept all, with the purposes' state before it. */
    fun trackAcceptAllPurposes(state: Boolean?) = logAdPrefsAction("accept_all", describe(state))

    /** The ad preferences page: all purposes switched on or off, with their state before it. */
    fun trackSelectAllPurposes(selected: Boolean, state: Boolean?) =
        logAdPrefsAction(if (selected) "accept" else "reject", describe(state))

    private fun logAdPrefsAction(action: String, state: String?) =
        logEvent(Event.Builder("gdpr_ads_preferences_action").param(action, "action").param(state, "state"))

    companion object {
        /** Describes an overall consent decision; `null` stands for a partial one. */
        fun describe(accepted: Boolean?): String = when (accepted) {
            true -> "all accepted"
            false -> "all rejected"
            null -> "partial"
        }
    }

}
