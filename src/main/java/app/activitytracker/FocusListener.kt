/*
 * Relays window focus changes to the owning WindowFocusWatcher.
 */
package app.activitytracker

import android.view.ViewTreeObserver

/**
 * Listener to detect window focus changes.
 */
class FocusListener(private val owner: WindowFocusWatcher) :
    ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The first event always passes because hasFocus starts null; later events pass only when
        // focus actually flips.
        if (owner.hasFocus != hasFocus) {
            owner.hasFocus = hasFocus
            owner.renderer(hasFocus)
        }
    }
}
