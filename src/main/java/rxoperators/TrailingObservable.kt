package rxoperators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/** The items of [source] after its leading one (see [LeadingObservable]). */
class TrailingObservable<T>(private val source: ObservableSource<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        wrap(source).skip(1).subscribe(observer)
    }
}
