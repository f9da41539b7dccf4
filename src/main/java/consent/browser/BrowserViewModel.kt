/*
 * Holds the URL, title and browser state for the screen, starting in LOADING, and turns back
 * presses into events for the fragment to resolve.
 */
package consent.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import base.BaseViewModel.BackNavigator as Navigator
import resources.ResourceProvider

class BrowserViewModel(
    val url: String,
    val title: String,
    navigator: Navigator,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<Any>(navigator) {

    val mutableState = MutableLiveData<BrowserViewState>(BrowserViewState.LoadingState.LOADING)
    val state: LiveData<BrowserViewState> = mutableState

    val mutableEvents = MutableLiveData<Unit>()
    val events: LiveData<Unit> = mutableEvents

    fun dismiss() {
        // Calls the base class back handling directly, skipping this class's override, which only
        // posts an event.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // postValue hands the value over to the main thread later, so a back press can be reported
        // from any thread.
        mutableEvents.postValue(Unit)
    }

    fun showError(errorType: ErrorType) {
        // String resource ids of the error messages
        val messageId: Int = when (errorType) {
            ErrorType.HTTP_ERROR -> 2131951854
            ErrorType.NO_NETWORK_CONNECTION,
            ErrorType.BLOCKED_BY_FIREWALL,
            ErrorType.NO_EXTERNAL_APP_FOUND -> 2131951868
        }
        // Three of the error types share one message, and the message is resolved here and stored
        // in the new ErrorState.
        mutableState.value = BrowserViewState.ErrorState(
            errorType = errorType,
            errorMessage = resourceProvider.getString(messageId)
        )
    }
}
