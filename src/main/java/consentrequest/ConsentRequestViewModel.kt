package consentrequest

import app.consent2.ConsentStatusPresenter as ConsentLogger
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.consent.ConsentManagerImpl
import app.consent.ConsentStatus2
import base.BaseViewModel
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import java.util.logging.Level
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import logging.ConsentLog
import navigation.ConsentRouteEvent
import resources.ResourceProvider
import router.ConsentNavigator

/**
 * ViewModel for the consent request screen.
 *
 * @param navigator Handles screen navigation actions.
 * @param resourceProvider Provides string resources.
 * @param consentManager Handles consent logic.
 * @param consentLogger Handles consent statistics logging.
 * @param savedStateHandle Holds saved state of the screen.
 */
internal abstract class ConsentRequestViewModel(
    navigator: ConsentNavigator,
    val resourceProvider: ResourceProvider,
    protected val consentManager: ConsentManagerImpl,
    val consentLogger: ConsentLogger,
    protected val savedStateHandle: SavedStateHandle
) : BaseViewModel<ConsentNavigator>(navigator) {

    /**
     * Current screen state.
     */
    protected val stateLiveData = MutableLiveData<ConsentRequestState>()

    /**
     * Read-only view for the screen. Only subclasses write through stateLiveData.
     */
    val state: LiveData<ConsentRequestState> = stateLiveData

    /**
     * Listen for consent state changes.
     */
    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. Every
        // emitted status is passed to onStateChanged.
        viewModelScope.launch {
            consentManager.consentResult.state()
                .asFlow()
                .collect { consentStatus ->
                    onStateChanged(consentStatus)
                }
        }
    }

    /**
     * Handle user clicks. Does nothing by default.
     */
    open fun onSecondaryAction() {}

    /**
     * Handle user clicks.
     */
    abstract fun onPositiveAction()

    /**
     * Handle clicks on links inside the screen message.
     */
    fun onLinkAction(action: String, screenName: String) {
        // parse returns null for an unrecognised action string. Such a link is only logged, and
        // only when logging is enabled. No navigation happens.
        val linkAction = LinkAction.parse(action)
        if (linkAction == null) {
            val logger = ConsentLog
            if (logger.enabled) {
                logger.logger.log(
                    Level.WARNING,
                    "[ConsentRequestViewModel] action=$action should be implemented"
                )
            }
        } else if (linkAction is LinkAction.UrlAction) {
            // canNavigate is cleared before navigating so that repeated taps open only one browser
            // screen.
            if (canNavigate) {
                canNavigate = false
                consentLogger.trackLinkClick(linkAction.url, screenName)
                navigator.openBrowser(resourceProvider.getString(linkAction.titleResId), linkAction.url)
            }
        } else if (linkAction is LinkAction.ScreenAction) {
            if (linkAction == LinkAction.ScreenAction.open_option_screen) {
                if (canNavigate) {
                    // the options of the detailed state on screen
                    (stateLiveData.value as? ConsentRequestState.Detailed)?.let {
                        canNavigate = false
                        navigator.openOptions(it.options)
                    }
                }
            } else if (linkAction == LinkAction.ScreenAction.open_leg_int && canNavigate) {
                // Cleared first so a double tap triggers just one legitimate-interest navigation.
                canNavigate = false
                navigator.navigate(ConsentRouteEvent.SHOW_LEGITIMATE_INTEREST)
            }
        }
    }

    /**
     * Called on each [ConsentStatus2] change.
     * Override to handle consent changes and propagate it to screen state.
     */
    @CallSuper
    open fun onStateChanged(state: ConsentStatus2) {
        // FINISH closes the screen and blocks any later navigation. Other statuses do nothing
        // here. @CallSuper keeps this closing step in subclasses that override.
        when (state) {
            ConsentStatus2.FINISH -> {
                canNavigate = false
                navigator.close()
            }
            else -> {}
        }
    }

    /**
     * This screen keeps no state of its own that needs clearing.
     */
    override fun clearState() {}
}
