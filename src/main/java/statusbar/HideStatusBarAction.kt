package statusbar

import android.view.WindowManager
import com.lorrafen.unity.UnityActivityProvider
import io.reactivex.functions.Action

/** Hides the status bar of Unity's activity (the game runs fullscreen). */
class HideStatusBarAction : Action {
    override fun run() {
        UnityActivityProvider.getCurrentActivity()?.window
            ?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
