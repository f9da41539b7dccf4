/*
 * Detaches the binding's WebView from its parent, then destroys it.
 */
package consent.browser

import databinding.BrowserBinding
import app.ext.removeViewFromParent

object WebViewDestroyer : (BrowserBinding) -> Unit {
    override fun invoke(binding: BrowserBinding) {
        binding.webview.run {
            removeViewFromParent(true)
            destroy()
        }
    }
}
