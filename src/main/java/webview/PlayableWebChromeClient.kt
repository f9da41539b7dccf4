package webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import logging.SdkLogger

/** Passes the playable page's console to the cross-promo log. */
class PlayableWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        SdkLogger.logger.fine { "[Playable] ${consoleMessage.message()}" }
        return true
    }
}
