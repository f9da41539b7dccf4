package app.ext

import android.view.ViewGroup

/**
 * Call this instead of `(parent as? ViewGroup)?.removeView(this)`.
 * This method first checks view is attached to ViewGroup or not.
 */
fun android.view.View.removeViewFromParent(requestLayout: Boolean) {
    val parent = parent
    // Does nothing when the view has no ViewGroup parent.
    if (parent is ViewGroup) {
        if (requestLayout) {
            parent.removeView(this)
        } else {
            // Skips requestLayout and invalidate, for use during a layout pass.
            parent.removeViewInLayout(this)
        }
    }
}
