package rxoperators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/** The leading item of [source]: its first one, at once. */
class LeadingObservable<T>(private val source: ObservableSource<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        wrap(source).take(1).subscribe(observer)
    }
}
