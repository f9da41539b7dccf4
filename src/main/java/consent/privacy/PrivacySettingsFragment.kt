/*
 * Shows the privacy settings web page in a WebView and mirrors its load state on screen. The view
 * model's liveData supplies the url and headers; each emission clears loadState and loads the
 * page. The WebView client reports the start, HTTP errors and the finish back to the view model.
 * The loadState observer then shows either the progress bar, nothing, or an error message. The
 * page's script calls PageInterface, which forwards deletion and support requests to the view
 * model.
 */
package consent.privacy

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ext.viewBinding
import app.systembars.setupImmersiveWindow
import base.BaseFragment
import com.lorrafen.number.tiles.games.R
import consent.privacy.databinding.PrivacySettingsBinding
import toolbar.ToolbarHelper

/**
 * The privacy settings page: the consent server's page, loaded with the user's ids in its headers.
 * The page asks for the user's data to be deleted, or for the game's support, through [PAGE_INTERFACE].
 */
class PrivacySettingsFragment(
    private val viewModelFactoryProvider: (Fragment) -> ViewModelProvider.Factory,
) : BaseFragment<PrivacySettingsViewModel>(R.layout.eb_consent_privacy_settings_fragment) {

    private val viewModelLazy = viewModels<PrivacySettingsViewModel> { viewModelFactoryProvider(this) }

    override fun getViewModel(): PrivacySettingsViewModel = viewModelLazy.value

    private val binding by viewBinding(PrivacySettingsBinding::bind)

    /** What the page can ask of the app. */
    inner class PageInterface {
        // Only methods with this annotation can be called from the page's script; WebView calls
        // them on its own background thread, not on the main thread.
        @JavascriptInterface
        fun deleteUserData(userId: String?) {
            getViewModel().deleteUserData(userId)
        }

        @JavascriptInterface
        fun contactSupport() {
            getViewModel().contactSupport()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setupImmersiveWindow(null)
        binding.toolbar.apply {
            setTitle(R.string.eb_consent_privacy_settings_title)
            setNavigationOnClickListener { processBack() }
            ToolbarHelper.setup(this)
        }
        binding.webview.apply {
            settings.javaScriptEnabled = true
            // Registered before any loadUrl, so the object is present from the first page load on.
            addJavascriptInterface(PageInterface(), PAGE_INTERFACE)
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = getViewModel().onLoadStarted()

                override fun onPageFinished(view: WebView, url: String) {
                    // An HTTP error or the timeout may already have set a code; only a still-null
                    // state becomes 200, so a finished 404 page keeps its 404.
                    if (getViewModel().loadState.value == null) getViewModel().onLoadFinished(200)
                }

                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                    if (request.isForMainFrame) getViewModel().onLoadFinished(errorResponse.statusCode)
                }
            }
        }
        getViewModel().liveData.observe(viewLifecycleOwner) { (url, headers) ->
            getViewModel().loadState.value = null
            binding.webview.loadUrl(url, headers)
        }
        getViewModel().loadState.observe(viewLifecycleOwner) { code ->
            binding.progressBar.isVisible = code == null
            // Null shows the progress bar and 200 shows neither; any other code, for example 408,
            // shows the error text with that code.
            binding.errorMessage.isVisible = code != null && code != 200
            if (code != null && code != 200) {
                binding.errorMessage.text = getString(R.string.eb_consent_privacy_settings_error, code)
            }
        }
    }

    companion object {
        /** The name the page reaches the app under. */
        const val PAGE_INTERFACE = "EasyPrivacy"
    }
}
