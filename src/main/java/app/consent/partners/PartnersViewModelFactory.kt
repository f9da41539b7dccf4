/*
 * Supplies PartnersViewModel to the lifecycle provider, built from the host, resources, status
 * presenter and repository it holds.
 */
package app.consent.partners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import resources.ResourceProvider
import app.consent.adprefs.VendorRepository
import app.consent.navigation.ConsentController
import app.consent2.ConsentStatusPresenter

@Suppress("UNCHECKED_CAST")
class PartnersViewModelFactory(
    val host: ConsentController,
    val resourceProvider: ResourceProvider,
    val logger: ConsentStatusPresenter,
    val adPrefsCache: VendorRepository
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts PartnersViewModel or any supertype of it. Any other requested class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(PartnersViewModel::class.java))
            return PartnersViewModel(host, resourceProvider, logger, adPrefsCache) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
