/*
 * Fragment that supplies ConsentViewModel as its view model, shared through the host activity and
 * created by the injected factory.
 */
package consent.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import consentrequest.ConsentRequestFragment
import consentrequest.ConsentRequestViewModel

internal class ConsentViewModelHolder(
    viewModelFactoryProvider: (Fragment) -> ViewModelProvider.Factory
) : ConsentRequestFragment() {

    /**
     * Scoped to the activity, so fragments in one activity share an instance; first access throws
     * IllegalStateException if the fragment is not attached.
     */
    private val viewModelLazy = viewModels<ConsentViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactoryProvider(this) }
    )

    /**
     * Returns the same lazily created instance as getViewModel.
     */
    fun getConsentController(): BaseViewModel<*> = viewModelLazy.value

    override fun getViewModel(): ConsentRequestViewModel = viewModelLazy.value

}
