/*
 * Keeps a consent state in a preference, records when it was first and last changed, and announces
 * each change on a PublishSubject. setState stores the state, then the timestamps, then emits on
 * changeEvents, so subscribers see values that are already stored.
 */
package consent

import consentrequest.ConsentRequest
import http.HttpClient
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.subjects.PublishSubject

abstract class ConsentManager<ConsentState : ConsentValue>(
    val settings: ConsentSettings<ConsentState>,
    client: HttpClient?,
) {
    val changeEvents: PublishSubject<Unit> = PublishSubject.create()
    val stateStore: Preference<ConsentState> = settings.state

    // region Consent Settings - Timestamps

    fun getLastModifiedTimestamp(): Long {
        return settings.lastModifiedTimestamp.get()
    }

    // endregion Consent Settings - Timestamps

    // region Consent State

    open fun getState(): ConsentState = stateStore.get()

    fun setState(state: ConsentState) {
        val timestamp = System.currentTimeMillis()

        stateStore.set(state)

        // The first timestamp is written only once, by the first setState call that finds it
        // unset.
        if (!settings.firstModifiedTimestamp.isSet()) {
            settings.firstModifiedTimestamp.set(timestamp)
        }

        // Instances that are a ConsentRequest do not touch lastModifiedTimestamp, so their changes
        // do not move the last-modified time.
        if (this !is ConsentRequest<*>) {
            settings.lastModifiedTimestamp.set(timestamp)
        }
        notifyChanged()
    }

    // endregion Consent State

    // region Changes

    val changes: PublishSubject<Unit> = changeEvents

    fun notifyChanged() {
        changeEvents.onNext(Unit)
    }

    // endregion Changes
}
