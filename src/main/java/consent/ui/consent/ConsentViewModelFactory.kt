/*
 * Supplies ConsentViewModel to a ViewModelProvider, building it from the consent core,
 * dependencies, consent.consentManager, a ResourceProvider over consent.context and the vendor
 * repository. Any unrelated class is rejected with IllegalArgumentException.
 */
package consent.ui.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorrafen.consent2.ui.consent.ConsentViewModel
import consent.ConsentController as SdkCore
import consentflow.ConsentMode as LimitAdTrackingMapper
import resources.ResourceProvider
import app.consent.adprefs.VendorRepository

class ConsentViewModelFactory(
    private val consent: SdkCore,
    private val dependencies: LimitAdTrackingMapper,
    private val storage: VendorRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check passes when modelClass is ConsentViewModel or one of its supertypes, which is
        // what makes the unchecked cast to T hold.
        if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            return ConsentViewModel(
                consent,
                dependencies,
                consent.consentManager,
                ResourceProvider(consent.context),
                storage
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
