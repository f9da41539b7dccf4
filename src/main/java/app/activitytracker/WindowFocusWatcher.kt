/*
 * Keeps a weak reference to an activity and, when built, adds a FocusListener to its root view's
 * tree observer, which passes focus flips to renderer.
 */
package app.activitytracker

import android.app.Activity
import java.lang.ref.WeakReference

class WindowFocusWatcher(activity: Activity, val renderer: (Boolean) -> Unit) {
    val activityRef = WeakReference(activity)
    val focusListener = FocusListener(this)
    var hasFocus: Boolean? = null
    init {
        activityRef.get()?.let { it.window.decorView.rootView.viewTreeObserver }
            ?.addOnWindowFocusChangeListener(focusListener)
    }
}
