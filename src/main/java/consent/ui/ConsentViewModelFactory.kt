/*
 * Builds ConsentViewModel instances with the given collaborators and a SavedStateHandle tied to
 * the owner fragment's saved state. Any other requested ViewModel class is rejected.
 */
package consent.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.consent.ConsentManagerImpl
import app.consent2.ConsentStatusPresenter as ConsentLogger
import router.ConsentNavigator
import resources.ResourceProvider

internal class ConsentViewModelFactory(
    owner: Fragment,
    private val navigator: ConsentNavigator,
    private val consentManager: ConsentManagerImpl,
    private val consentLogger: ConsentLogger,
    private val resourceProvider: ResourceProvider
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Accepts ConsentViewModel or any supertype of it, so a request for ConsentViewModel's
        // base class also receives a ConsentViewModel.
        return if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            // The cast is unchecked but holds, because the class check above guarantees T is a
            // supertype.
            ConsentViewModel(
                navigator = navigator,
                resourceProvider = resourceProvider,
                consentManager = consentManager,
                consentLogger = consentLogger,
                savedStateHandle = handle
            ) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }

}
