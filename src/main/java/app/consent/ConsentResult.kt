package app.consent

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The current step of the consent flow; new subscribers get the latest one first. */
class ConsentResult(initial: ConsentStatus2) {

    private val subject = BehaviorSubject.createDefault(initial)

    val value: ConsentStatus2
        get() = subject.value!!

    fun update(status: ConsentStatus2) = subject.onNext(status)

    fun emit(status: ConsentStatus2) = subject.onNext(status)

    fun state(): Observable<ConsentStatus2> = subject.hide()

    /** The current step, then each new one. */
    val stateChanges: Observable<ConsentStatus2>
        get() = state()
}
