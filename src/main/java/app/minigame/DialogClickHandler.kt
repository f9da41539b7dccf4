/*
 * Dialog click listener that switches on kind. Kind 0 treats target as a MiniGameActivity,
 * publishes MiniGameState(102, 0) to the plugin events and finishes the activity. Any other kind
 * passes target as a JsResult to R9.a.
 */
package app.minigame

import android.content.DialogInterface
import android.webkit.JsResult
import com.lorrafen.minigames.MiniGameActivity
import com.lorrafen.minigames.MiniGamesPlugin
import com.inmobi.media.R9

class DialogClickHandler(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) {
            val activity = target as MiniGameActivity
            MiniGamesPlugin.events.onNext(MiniGameState(102, 0))
            activity.finish()
        } else {
            R9.a(target as JsResult, dialog, which)
        }
    }
}
