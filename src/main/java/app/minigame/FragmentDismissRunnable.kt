/*
 * When run, shows the host MiniGameActivity's alert dialog, and does nothing if the fragment has
 * no such activity.
 */
package app.minigame

import com.lorrafen.minigames.MiniGameActivity
import zt.a_2

class FragmentDismissRunnable(val fragment: MiniGameDialogFragment) : a_2 {
    override fun run() {
        val activity = fragment.activity
        val miniGameActivity = if (activity is MiniGameActivity) activity else null
        miniGameActivity?.showAlertDialog()
    }
}
