/*
 * Gives the consent browser's WebView a client that keeps http and https links inside the view. It
 * turns main-frame load failures into an ErrorType for the onError callback, and it ignores
 * failures of images, scripts and other sub-resources.
 */
package consent.browser

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps web pages in the browser and reports why the page itself failed to load. */
open class BaseWebViewClient(private val onError: (ErrorType) -> Unit) : WebViewClient() {

    /**
     * Returning true for any other scheme, such as mailto, stops the WebView from loading it
     * itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        request.url.scheme != "http" && request.url.scheme != "https"

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        onError(
            when (error.errorCode) {
                ERROR_HOST_LOOKUP, ERROR_CONNECT, ERROR_TIMEOUT -> ErrorType.NO_NETWORK_CONNECTION
                else -> ErrorType.BLOCKED_BY_FIREWALL
            }
        )
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (request.isForMainFrame) onError(ErrorType.HTTP_ERROR)
    }
}
