package gdpr.ad

import app.consent3.EasyConsentStatus
import io.reactivex.Observable
import io.reactivex.Single

/** A consent status that others wait on (the ad partners' consent): current, its changes and its events. */
interface ConsentStatusHolder {

    val status: EasyConsentStatus

    /** Emits each new status. */
    val statusChanges: Observable<EasyConsentStatus>

    val events: Events

    interface Events {
        /** Emits the status the partners were initialized with. */
        val initialized: Single<EasyConsentStatus>
    }
}
