package mediator

import io.reactivex.Completable
import io.reactivex.Observable

/** A mediator SDK as an ad type sees it: its init, readiness and loaded ads. */
internal interface MediatorAdapter {
    /** Completes when the SDK is initialised. */
    val scope: Completable
    val isInitialized: Boolean
    val isReady: Boolean
    val adStateFlow: Observable<Unit>
}
