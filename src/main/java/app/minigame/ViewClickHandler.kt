/*
 * Click listener that dispatches on kind. Kind 0 closes the mini-game dialog; kinds 1 and 2 pass
 * target and view to m_2.c and Ad.b; any other kind goes to Y7.a.
 */
package app.minigame

import android.view.View
import com.inmobi.media.Y7
import io.bidmachine.media3.ui.m_2
import net.pubnative.lite.sdk.models.Ad
import net.pubnative.lite.sdk.models.ContentInfoIconAction

/**
 * target must have the type expected for kind, or the cast throws.
 */
class ViewClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as MiniGameDialogFragment).closeGame()
            1 -> m_2.c(target as m_2, v)
            2 -> Ad.b(target as ContentInfoIconAction, v)
            else -> Y7.a(target as Y7, v)
        }
    }
}
