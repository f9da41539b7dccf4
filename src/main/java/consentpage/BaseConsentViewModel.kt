package consentpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.consent.ConsentManagerImpl
import app.consent2.ConsentStatusPresenter
import base.BaseViewModel
import navigation.ConsentNavigator
import pagecontract.PageContract
import resources.ResourceProvider

/** A consent page with a close and an open button and a message with links. */
abstract class BaseConsentViewModel(
    navigator: ConsentNavigator,
    val resourceProvider: ResourceProvider,
    val consentManager: ConsentManagerImpl,
    val consentLogger: ConsentStatusPresenter,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel<ConsentNavigator>(navigator), PageContract {

    /** The route the page shows. */
    val screen = MutableLiveData<String>()

    /** A link of the message: the page of the route it names. */
    fun onLinkClicked(action: String) {
        if (canNavigate) {
            consentLogger.trackLinkClick(action, screen.value.orEmpty())
            navigator.open(action)
        }
    }
}
