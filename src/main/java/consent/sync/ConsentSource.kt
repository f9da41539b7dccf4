package consent.sync

import io.reactivex.Observable

/** One consent that the sync sends: its choices and its state, read again on each of its [changes]. */
class ConsentSource<C, S>(
    val changes: Observable<Unit>,
    private val consent: () -> C,
    private val state: () -> S,
) {
    fun getConsent(): C = consent()

    fun getState(): S = state()
}
