package webview

import android.webkit.WebView
import androidx.core.view.isVisible

/** Shows and hides the consent pages' web views. */
class WebViewController {
    fun show(webView: WebView) {
        webView.isVisible = true
    }

    fun hide(webView: WebView, onHidden: (() -> Unit)?) {
        webView.visibility = android.view.View.INVISIBLE
        onHidden?.invoke()
    }
}
