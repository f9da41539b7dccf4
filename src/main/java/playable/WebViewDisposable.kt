package playable

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/** Releases a [WebView] when disposed: stops it, takes it off its parent and destroys it (on the main thread). */
class WebViewDisposable(private val webView: WebView) : Disposable {

    private val disposed = AtomicBoolean(false)

    override fun dispose() {
        if (!disposed.compareAndSet(false, true)) return
        val release = Runnable {
            webView.stopLoading()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) release.run() else Handler(Looper.getMainLooper()).post(release)
    }

    override fun isDisposed(): Boolean = disposed.get()
}
