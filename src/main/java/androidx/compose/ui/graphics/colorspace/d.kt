package androidx.compose.ui.graphics.colorspace

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.functions.Action

/** The app's queued step as a completable: runs [target] (an Action) when subscribed (kinds 6 and 8). */
class d(private val target: Any, private val kind: Int) : CompletableSource {
    override fun subscribe(observer: CompletableObserver) {
        Completable.fromAction(target as Action).subscribe(observer)
    }
}
