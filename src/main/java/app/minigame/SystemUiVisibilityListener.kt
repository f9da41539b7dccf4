/*
 * Keeps the mini-game dialog immersive while system UI visibility changes.
 */
package app.minigame

import android.view.View

class SystemUiVisibilityListener(val host: MiniGameDialogFragment) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        val fragment = host
        // A cleared fullscreen bit means the bars have reappeared, so immersive mode is re-entered
        // unless it is paused.
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            if (!fragment.immersivePaused) {
                fragment.enterImmersiveMode()
            }
        } else if (fragment.immersivePaused) {
            fragment.immersivePaused = true
            fragment.activity?.window?.decorView?.systemUiVisibility = fragment.savedSystemUiVisibility
        }
    }
}
