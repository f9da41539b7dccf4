/*
 * Completes the Single on the view's next global layout, removing itself first so it fires only
 * once.
 */
package app.minigame

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.SingleEmitter

class GlobalLayoutListener(
    val view: View,
    val callback: SingleEmitter<Unit>,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback.onSuccess(Unit)
    }

}
