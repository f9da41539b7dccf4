package consent.ads

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import consentrequest.ConsentRequestFragment
import consentrequest.ConsentRequestViewModel

/** The ads consent popup of the first run, where GDPR applies. */
internal class AdsFragment(
    viewModelFactoryProvider: (Fragment) -> ViewModelProvider.Factory
) : ConsentRequestFragment() {

    /** Owned by the activity, like the terms popup's, so the flow's steps reach it while it is covered. */
    private val viewModelLazy = viewModels<AdsViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactoryProvider(this) }
    )

    override fun getViewModel(): ConsentRequestViewModel = viewModelLazy.value
}
