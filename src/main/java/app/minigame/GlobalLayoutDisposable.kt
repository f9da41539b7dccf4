/*
 * Rx Cancellable that detaches the given global layout listener from the view's tree observer.
 */
package app.minigame

import android.view.View
import io.reactivex.functions.Cancellable

class GlobalLayoutDisposable(
    val view: View,
    val listener: GlobalLayoutListener,
) : Cancellable {
    override fun cancel() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
