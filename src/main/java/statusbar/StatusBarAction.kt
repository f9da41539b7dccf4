package statusbar

import android.view.WindowManager
import com.lorrafen.unity.UnityActivityProvider
import io.reactivex.functions.Action

/** One of the app's merged Actions; kind 0 shows the status bar over Unity's activity. */
class StatusBarAction(val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> UnityActivityProvider.getCurrentActivity()?.window
                ?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
