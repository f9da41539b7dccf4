package consent

import app.consent.ConsentManagerImpl
import com.lorrafen.analytics.event.Event

/** Adds the user's consent (where they are, the terms, the ads decision) to an analytics event. */
class ConsentInfoProvider(private val manager: ConsentManagerImpl) {

    fun addConsentParams(builder: Event.Builder) {
        builder.put(manager.regionProvider.region.code, "consent_applies")
        builder.put(manager.easyConsent.getState().name.lowercase(), "consent_terms")
        builder.put(manager.privacyStore.getState().name.lowercase(), "consent_ads")
        builder.put(manager.gdprStore.purposeConsents.get(), "consent_purposes")
    }

    fun decorate(builder: Event.Builder) = addConsentParams(builder)

    /** An event of the consent pages: it goes out with the consent. */
    fun track(builder: Event.Builder) = addConsentParams(builder)

    /** An event of the consent sync: it goes out with the consent. */
    fun fillParams(builder: Event.Builder) = addConsentParams(builder)
}
