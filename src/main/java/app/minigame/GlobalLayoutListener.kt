package app.minigame

import android.view.View
import android.view.ViewTreeObserver
import ju.c.a_2

class GlobalLayoutListener(
    val view: View,
    val callback: a_2<Unit>,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener is removed before the callback, so the callback runs at most once per
        // registration.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback.b(Unit)
    }

}
