package app.consent3

import io.reactivex.Single

/**
 * What the GDPR consent manager works on: the stored decision and the details kept with it, the
 * request to the consent server, the decision's events and the store that applies it.
 */
interface ConsentDependencies {

    val status: EasyConsentStatus

    /** The ads provider an accepted consent was given for; null when none is stored. */
    val adsProvider: String?

    /** When the consent was given (epoch millis); null when none is stored. */
    val consentTimestamp: Long?

    val consentRequester: ConsentRequester

    val events: Events

    /** Stores and applies the GDPR decision. */
    val handler: LatResultHandler

    /** The decision's events. */
    interface Events {
        /** Emits when the stored decision has been updated. */
        val updated: Single<Unit>
    }
}
