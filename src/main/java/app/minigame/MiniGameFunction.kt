package app.minigame

import android.view.View

/**
 * Maps a finished layout of the dialog's [root] view to the top inset of the display cutout over
 * it, 0 when there is none (API 28 and later).
 */
class MiniGameFunction(private val root: View) : (Unit) -> Int {
    override fun invoke(layout: Unit): Int = root.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
}
