package app.anr

import app.consent.ConsentManagerImpl
import com.lorrafen.analytics.event.Event
import consent.ConsentInfoProvider
import wi.Sdk

/** The params of the consent module's own events: the session they happen in, and the consent. */
internal class ConsentEventParams(manager: ConsentManagerImpl) {

    val commonParams = Filler { builder ->
        val session = Sdk.get().sessionTracker().session
        builder.put(session.id, "session_id")
        builder.put(session.count, "session_count")
    }

    val consentParams = Filler(ConsentInfoProvider(manager)::addConsentParams)

    class Filler(private val fill: (Event.Builder) -> Unit) {
        fun fillParams(builder: Event.Builder) = fill(builder)
    }
}

/** The consent module's event params, as its events read them. */
internal val ConsentManagerImpl.analyticsTracker: ConsentEventParams
    get() = ConsentEventParams(this)
