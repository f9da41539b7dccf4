package rxutil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/**
 * An observable that relays the items of its current source; [setSource] switches to another
 * source for present and later subscribers. Without a source it emits nothing.
 */
class SwitchableObservable<T> : Observable<T>() {
    private val sources = BehaviorSubject.create<Observable<T>>()

    fun setSource(source: Observable<T>) {
        sources.onNext(source)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        sources.switchMap { it }.subscribe(observer)
    }
}
