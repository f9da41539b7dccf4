package webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import core.ContentSource
import java.net.URLConnection
import lanvitec.cache.CacheData

/** Answers the page's requests for cached files from the cache; the rest goes to the network. */
class PlayableWebViewClient(
    private val source: ContentSource,
    private val cacheData: CacheData,
) : WebViewClient() {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        val path = cacheData.files[url] ?: return null
        val mimeType = URLConnection.guessContentTypeFromName(request.url.path.orEmpty()) ?: "application/octet-stream"
        return WebResourceResponse(mimeType, null, source.open(path))
    }
}
