/*
 * Builds the consent view model for a fragment, passing the saved-state handle supplied by the
 * base factory along with the injected collaborators. Each create call makes a fresh instance and
 * sets its screen to the start route before returning it.
 */
package ui.consent

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.consent.ConsentManagerImpl as ConsentManager
import app.consent2.ConsentStatusPresenter as ConsentLogger
import consentpage.BaseConsentViewModel
import consentpage.ConsentScreen
import navigation.ConsentNavigator
import resources.ResourceProvider

public class ConsentViewModelFactory(
    owner: Fragment,
    @JvmField public val navigator: ConsentNavigator,
    @JvmField public val consentManager: ConsentManager,
    @JvmField public val consentLogger: ConsentLogger,
    @JvmField public val resourceProvider: ResourceProvider,
) : AbstractSavedStateViewModelFactory(owner, null) {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
      key: String,
      modelClass: Class<T>,
      handle: SavedStateHandle,
  ): T {
    // Accepts ConsentViewModel or any of its supertypes; any other class throws
    // IllegalArgumentException.
    require(modelClass.isAssignableFrom(ConsentViewModel::class.java)) { "Unknown ViewModel class" }
    val viewModel: BaseConsentViewModel =
        ConsentViewModel(navigator, resourceProvider, consentManager, consentLogger, handle)
    viewModel.screen.setValue(ConsentScreen.Start.route)
    return viewModel as T
  }
}
