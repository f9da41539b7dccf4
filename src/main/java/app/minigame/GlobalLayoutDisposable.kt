package app.minigame

import android.view.View
import zt.d

class GlobalLayoutDisposable(
    val view: View,
    val listener: GlobalLayoutListener,
) : d {
    /**
     * If the listener already removed itself after the first layout, this removal is a no-op.
     */
    override fun cancel() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
