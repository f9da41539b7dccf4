/*
 * Shows a playable campaign as a full-size web view with an optional close button, driven by a
 * view model's UI state. PlayableScreen forwards each view model command to the navigator, but
 * only while the lifecycle is at least STARTED. It reads uiState to decide three things: whether
 * to lock the screen orientation, whether to show the web view and whether to show the close
 * button. Back presses go to the view model. The WebView is built once and destroyed when it
 * leaves composition.
 */
package playable

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import campaign.Campaign
import navigation.Navigator
import webview.PlayableWebChromeClient

@Composable
internal fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    // Display cutout padding keeps the button clear of notches, and the extra 4 dp insets it from
    // the screen edge.
    Box(modifier = modifier.displayCutoutPadding().padding(4.dp)) {
        IconButton(
            modifier = Modifier.align(Alignment.TopEnd).size(48.dp),
            onClick = onClick,
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

@Composable
internal fun LockScreenOrientation(orientation: Int, block: () -> Unit) {
    val context = LocalContext.current
    // Keyed on Unit, so the orientation is requested once on entry and not again while this stays
    // composed; block runs only when it leaves composition, e.g. when uiState.orientation becomes
    // null.
    DisposableEffect(Unit) {
        // If the context is not an Activity, no orientation is requested, yet block still runs on
        // dispose.
        val activity = context as? Activity
        activity?.requestedOrientation = orientation
        onDispose { block() }
    }
}

@Composable
fun PlayableScreen(
    modifier: Modifier = Modifier,
    navigator: Navigator,
    campaign: Campaign<*>,
    viewModel: PlayableViewModel = viewModel(
        factory = PlayableViewModelFactory(
            LocalContext.current, campaign
        )
    ),
) {
    val commands = viewModel.commands
    val owner = LocalLifecycleOwner.current
    // Commands of the view model are handled only while the screen is at least started.
    LaunchedEffect(Unit) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            commands.collect { navigator.handle(it) }
        }
    }
    val uiState by viewModel.uiState.collectAsState()
    if (uiState.orientation != null) {
        // uiState is a delegated property, so the check above gives no smart cast and the value is
        // asserted non-null here.
        LockScreenOrientation(orientation = uiState.orientation!!) { viewModel.onOrientationUnlocked() }
    }

    // Back presses are consumed here and routed to the view model instead of leaving the screen.
    BackHandler(onBack = { viewModel.onBackPressed() })
    if (uiState.webViewVisible) {
        WebView(modifier, viewModel)
    }
    if (uiState.closeButtonVisible) {
        CloseButton(modifier, viewModel::onCloseClick)
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun WebView(modifier: Modifier, viewModel: PlayableViewModel) {
    val context = LocalContext.current
    val view =
        remember {
            WebView(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                with(settings) {
                    javaScriptEnabled = true
                    // Loads bypass the HTTP cache, and media may play without a user tap.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    mediaPlaybackRequiresUserGesture = false
                }
                webChromeClient = PlayableWebChromeClient()
                // The client is read once at creation; replacing it in the view model later does
                // not reach this view.
                webViewClient = viewModel.webViewClient
                // Page scripts reach PlayableJsInterface through the global name Android.
                addJavascriptInterface(PlayableJsInterface(viewModel), "Android")
                loadUrl(viewModel.url)
            }
        }
    DisposableEffect(Unit) {
        // Destroys the view when this composable leaves, e.g. when webViewVisible turns false.
        onDispose { view.destroy() }
    }
    AndroidView(
        modifier = modifier, factory = { view }
    )
}
