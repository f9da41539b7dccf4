/*
 * Full-screen dialog that loads a web mini-game from the "URL" argument into a JavaScript-enabled
 * WebView and reports progress as MiniGameState codes on MiniGamesPlugin.events: 101 when the view
 * is created, 102 on close or dismiss, 103 and 104 from page messages. A 10-second timer dismisses
 * the dialog unless the page finishes or fails first; the timer sits in one SerialDisposable slot
 * that those callbacks and view destruction clear. onStart enters immersive mode and saves the
 * host activity's system UI flags; onStop restores them. On API 28 and later the close view is
 * shifted down by a positive inset computed from the root view.
 */
package app.minigame

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import app.ext.removeViewFromParent
import com.lorrafen.minigames.MiniGameActivity
import com.lorrafen.minigames.MiniGamesPlugin
import com.lorrafen.number.tiles.games.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import java.util.concurrent.TimeUnit

class MiniGameDialogFragment : DialogFragment() {
    /**
     * Holds at most the load timeout; set(null) disposes it, which is how page finish, main-frame
     * error and view destruction cancel the pending dismissal.
     */
    private val disposables = SerialDisposable()

    /**
     * Host activity's flags as captured on the first immersive entry after a stop, written back in
     * onStop.
     */
    private var savedSystemUiVisibility = 0
    /**
     * Non-sticky immersive: a swipe reveals the bars and clears HIDE_NAVIGATION, which the
     * listener in onViewCreated detects to reapply these flags.
     */
    private val immersiveFlags = View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    /**
     * Applied to the host activity's decor view while the dialog is immersive.
     */
    private val restoreFlags = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    /**
     * True until enterImmersiveMode runs and again after onStop; gates both the saving of
     * savedSystemUiVisibility and re-entry from the visibility listener.
     */
    private var immersivePaused = true

    private var url: String = ""
    internal var webView: WebView? = null

    /**
     * Last IQ value reported by the page, attached to the 103 and 104 events.
     */
    private var iqPoints = 0

    private lateinit var closeView: View

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mini_game, container, false)
        // Missing arguments or key leave an empty string, which is still passed to loadUrl.
        url = arguments?.getString("URL", "") ?: ""
        closeView = view.findViewById<View>(R.id.closeAction)!!.apply {
            setOnClickListener { closeGame() }
        }
        view.findViewById<WebView>(R.id.webview)!!.apply {
            settings.javaScriptEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            // Exposed to page script as the global Android object; WebView calls postMessage on
            // its own background thread, not the main thread.
            addJavascriptInterface(object : Any() {
                @JavascriptInterface
                fun postMessage(message: String) {
                    when {
                        message.startsWith("iq_changed_") -> {
                            // "iq_changed_42" sets 42, while a non-numeric suffix such as
                            // "iq_changed_x" resets the count to 0.
                            iqPoints = message.replace("iq_changed_", "").toIntOrNull() ?: 0
                        }
                        message == "playable-completed" -> {
                            MiniGamesPlugin.events.onNext(MiniGameState(103, iqPoints))
                        }
                        message == "continue-button-pressed" -> {
                            MiniGamesPlugin.events.onNext(MiniGameState(104, iqPoints))
                            activity?.finish()
                        }
                    }
                }
            }, "Android")

            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Page loaded, so the timeout is cancelled and the dialog stays open.
                    disposables.set(null)
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Sub-resource failures are ignored; a null request compares as null, not
                    // false, so it is handled like a main-frame error.
                    if (request?.isForMainFrame == false) return
                    disposables.set(null)
                    // Only a MiniGameActivity host shows an alert; any other host gets just the
                    // cancelled timeout.
                    if (activity is MiniGameActivity) {
                        (activity as MiniGameActivity).showAlertDialog()
                    }
                }
            }

            // Loading timeout, cancelled once the page finishes or fails
            val timeoutDisposable = Completable.timer(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnComplete { dismissAllowingStateLoss() }
                .subscribe()
            // Stored before loadUrl so a finish or error callback finds the timer to cancel.
            disposables.set(timeoutDisposable)
            // Qualified because inside apply a bare url would resolve to the WebView's own url
            // property.
            loadUrl(this@MiniGameDialogFragment.url)
            // Kept for lifecycle forwarding in onResume and onPause and for teardown in
            // onDestroyView.
            webView = this
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.eb_cross_promo_BasicDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MiniGamesPlugin.events.onNext(MiniGameState(101, 0))

        dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener { visibility ->
            // If the user's interaction stops the current immersive mode, re-enable it
            // once the view becomes visible
            if (!immersivePaused && visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0) {
                // Posted so the flags are reapplied after the current visibility change rather
                // than from inside the listener.
                this.view?.post { enterImmersiveMode() }
            }
        }

        // Below API 28 the close view keeps its layout position.
        if (Build.VERSION.SDK_INT >= 28) {
            // Inset of the display cutout over the root view, 0 without a view
            var cutoutInset: Single<Int>? = this.view?.let { root ->
                Single.create<Unit> { emitter ->
                    val listener = GlobalLayoutListener(root, emitter)
                    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    // Registered as the cancellable, so disposing the Single runs
                    // GlobalLayoutDisposable with the same root and listener.
                    emitter.setCancellable(GlobalLayoutDisposable(root, listener))
                }.map(MiniGameFunction(root))
            }
            // Without a root view the inset defaults to 0, which the filter below drops.
            if (cutoutInset == null) {
                cutoutInset = Single.just(0)
            }
            // Only a positive inset moves closeView down by that many pixels; 0 leaves it in
            // place.
            cutoutInset.filter { inset: Int -> inset > 0 }
                .doOnSuccess { inset: Int -> closeView.translationY = inset.toFloat() }
                .subscribe()
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal, including the one fired by the load timeout, emits 102 and finishes the
        // activity.
        closeGame()
    }

    override fun onStart() {
        super.onStart()
        enterImmersiveMode()
    }

    override fun onStop() {
        // Pausing stops the listener from reapplying immersion and makes the next onStart save
        // fresh activity flags.
        immersivePaused = true
        activity?.window?.decorView?.systemUiVisibility = savedSystemUiVisibility
        super.onStop()
    }

    override fun onDestroyView() {
        // Detached first so the listener cannot post enterImmersiveMode against a view being torn
        // down.
        dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        // The load timeout must not dismiss a dialog that is already gone.
        disposables.set(null)
        super.onDestroyView()
        webView?.let { view ->
            view.removeViewFromParent(true)
            view.destroy()
        }
        webView = null
    }

    private fun enterImmersiveMode() {
        // Read before the reset: only the first call after a pause saves the activity's flags, so
        // a listener re-entry cannot overwrite them with restoreFlags.
        val firstEntry = immersivePaused
        immersivePaused = false
        dialog?.also {
            it.window?.also { window ->
                window.decorView.systemUiVisibility = immersiveFlags

                activity?.window?.decorView?.also {
                    if (firstEntry) savedSystemUiVisibility = it.systemUiVisibility
                    it.systemUiVisibility = restoreFlags
                }

                // Re-stretches the dialog window to fill the screen on every entry.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    private fun closeGame() {
        // Emits 102 with zero points regardless of iqPoints, then finishes the host activity,
        // which does nothing when detached.
        MiniGamesPlugin.events.onNext(MiniGameState(102, 0))
        activity?.finish()
    }

}
