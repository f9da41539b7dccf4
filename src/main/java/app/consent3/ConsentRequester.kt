package app.consent3

import io.reactivex.Observable
import io.reactivex.Single
import vendorlist.ConsentResponse

/** Asks the consent server for the GDPR consent of this user. */
interface ConsentRequester {

    /** The server's answer; [forceRefresh] asks again even when an answer is kept. */
    fun fetch(forceRefresh: Boolean = false): Single<ConsentResponse>

    /** Emits each time the request's state changes. */
    val stateChanges: Observable<Unit>
}
