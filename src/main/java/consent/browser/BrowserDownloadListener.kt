/*
 * Sends WebView downloads of PDF documents to the fragment's external opener and ignores every
 * other download, as well as any download without a URL.
 */
package consent.browser

import android.webkit.DownloadListener

class BrowserDownloadListener(private val browser: BrowserFragment) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (url != null && mimetype == "application/pdf") {
            browser.openExternalUrl(url)
        }
    }
}
