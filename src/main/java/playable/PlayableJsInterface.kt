package playable

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/** The page's window.Android: its messages reach the view model on the main thread. */
class PlayableJsInterface(private val viewModel: PlayableViewModel) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(message: String) {
        val event = PlayableEvent.of(message) ?: return
        mainHandler.post { viewModel.onEvent(event) }
    }
}
