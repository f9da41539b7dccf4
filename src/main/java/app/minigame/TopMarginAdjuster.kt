/*
 * Moves the close button down by adding size to its current top margin.
 */
package app.minigame

import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Lambda

class TopMarginAdjuster(val host: MiniGameDialogFragment) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(size: Int) {
        val closeView = host.buttonClose
        val params = closeView.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin += size
        // Reassigning the params triggers a relayout, and repeated calls accumulate.
        closeView.layoutParams = params
    }
}
