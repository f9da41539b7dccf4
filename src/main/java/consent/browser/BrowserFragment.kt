/*
 * Hosts a WebView that shows one titled URL, and draws its progress bar, error panel and retry
 * button from the view model's state. The fragment makes most state changes itself through
 * mutableState: a finished page moves to idle, a retry moves an error into its reloading form, and
 * an external open settles back to idle or to a plain error. Each observed state with shouldLoad
 * set starts a load, so the order of these writes decides what gets fetched. Back presses reach
 * the fragment as events and step back through WebView history before the screen is left.
 */
package consent.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.lorrafen.number.tiles.games.R
import app.ext.ViewBindingProperty
import java.util.logging.Level
import livedata.debounce
import logging.ConsentLog
import base.BaseViewModel.BackNavigator as Navigator
import resources.ResourceProvider
import app.systembars.setupImmersiveWindow
import toolbar.ToolbarHelper
import webview.WebViewController

class BrowserFragment(
    private val navigator: Navigator,
    private val resourceProvider: ResourceProvider,
    private val webViewController: WebViewController
) : BaseFragment<BrowserViewModel>(R.layout.eb_consent_browser_fragment) {

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_URL = "KEY_URL"
    }

    /**
     * A missing title or URL argument becomes an empty string instead of failing, and the factory
     * takes the navigator and resource provider from this fragment's constructor.
     */
    private val viewModelLazy = viewModels<BrowserViewModel> {
        BrowserViewModelFactory(
            url = requireArguments().getString(KEY_URL).orEmpty(),
            title = requireArguments().getString(KEY_TITLE).orEmpty(),
            navigator = navigator,
            resourceProvider = resourceProvider
        )
    }

    override fun getViewModel(): BrowserViewModel = viewModelLazy.value

    /**
     * WebViewDestroyer is passed with the binding factory as the binding's cleanup step; it
     * detaches and destroys the WebView.
     */
    private val binding by ViewBindingProperty(this, BrowserBindingFactory.BIND, WebViewDestroyer)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setupImmersiveWindow(null)

        binding.toolbar.apply {
            title = viewModel.title
            setNavigationOnClickListener {
                viewModel.dismiss()
            }
            ToolbarHelper.setup(this)
        }

        binding.errorContent.retryAction.setOnClickListener {
            // Switch the current error into its reloading form
            viewModel.mutableState.apply {
                (value as? BrowserViewState.ErrorInfo)?.let {
                    value = BrowserViewState.ErrorReloadingState(
                        errorType = it.errorType,
                        errorMessage = it.message
                    )
                }
            }
        }

        binding.webview.apply {
            settings.run {
                textZoom = 100
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            // WebView history saved in onSaveInstanceState is restored before the client and the
            // state observer are attached.
            savedInstanceState?.also { restoreState(it) }
            webViewClient = object : BaseWebViewClient(viewModel::showError) {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    viewModel.mutableState.apply {
                        // Only a plain ErrorState blocks the move to idle. An ErrorReloadingState
                        // is not an ErrorState, so when a retry load finishes, the page is shown.
                        if (value !is BrowserViewState.ErrorState) {
                            value = BrowserViewState.IdleState.IDLE
                        } else {
                            ConsentLog.logger.log(Level.CONFIG) { "BrowserViewModel can't change state: browser finished load url with error" }
                        }
                    }
                }
            }
            setDownloadListener(BrowserDownloadListener(browser = this@BrowserFragment))
        }

        viewModel.state.debounce(lifecycleScope).observe(viewLifecycleOwner) { state ->
            if (state.webVisible) {
                webViewController.show(binding.webview)
            } else {
                webViewController.hide(binding.webview, null)
            }

            binding.progressBar.isVisible = state.progressVisible
            binding.errorContent.layout.isVisible = state.errorVisible

            (state as? BrowserViewState.ErrorInfo)?.let {
                binding.errorContent.errorMessage.text = it.message
                binding.errorContent.retryProgressBar.isVisible = it.isRetryVisible

                // An alpha of 255 or 0 shows or hides the retry text. An ErrorState gives an
                // enabled, visible button, while an ErrorReloadingState gives a disabled,
                // invisible one with the retry spinner shown instead.
                binding.errorContent.retryAction.apply {
                    setTextColor(
                        ColorUtils.setAlphaComponent(
                            currentTextColor,
                            if (it.isRetryEnabled) 255 else 0
                        )
                    )
                    isEnabled = it.isRetryEnabled
                    isSelected = !it.isRetryEnabled
                }
            }
            if (state.shouldLoad) {
                // LOADING loads the page in the WebView, and so does a retry after an HTTP error.
                // A retry after any other error type hands the URL to an outside app, and
                // openExternalUrl writes the result back.
                if (state !is BrowserViewState.ErrorReloadingState) {
                    binding.webview.loadUrl(viewModel.url)
                } else {
                    if (state.errorType !== ErrorType.HTTP_ERROR) {
                        openExternalUrl(viewModel.url)
                    } else {
                        binding.webview.loadUrl(viewModel.url)
                    }
                }
            }
        }

        // A value already held before this view observes is an earlier back press and is not
        // acted on again.
        var skipReplay = viewModel.events.value != null
        viewModel.events.observe(viewLifecycleOwner) {
            if (skipReplay) {
                skipReplay = false
                return@observe
            }
            // Each new back press moves one step back through WebView history, and the screen is
            // left through dismiss only when no history is left.
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                viewModel.dismiss()
            }
        }
    }

    override fun onPause() {
        // The WebView is paused before the fragment and resumed after it.
        binding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes WebView history into the bundle that onViewCreated restores later.
        binding.webview.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Starts an ACTION_VIEW intent for the URL. On success, an error state becomes a plain
     * ErrorState, which enables retry again, and any other state becomes IDLE. If parsing the URL
     * or starting the activity throws, for example because no app can handle it, the view model
     * shows NO_EXTERNAL_APP_FOUND.
     */
    fun openExternalUrl(url: String) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }.onSuccess {
            viewModel.mutableState.apply {
                value.also { currentState ->
                    if (currentState is BrowserViewState.ErrorInfo) {
                        value = BrowserViewState.ErrorState(
                            errorType = currentState.errorType,
                            errorMessage = currentState.message
                        )
                    } else {
                        value = BrowserViewState.IdleState.IDLE
                    }
                }
            }
        }.onFailure {
            viewModel.showError(
                ErrorType.NO_EXTERNAL_APP_FOUND
            )
        }
    }
}
