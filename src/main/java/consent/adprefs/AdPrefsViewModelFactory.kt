/*
 * Creates AdPrefsViewModel from the dependencies given to the factory plus the SavedStateHandle
 * that the saved-state machinery supplies for the owning AdPrefsFragment, with no default
 * arguments. A request for any other class throws IllegalArgumentException.
 */
package consent.adprefs

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import consent.route.OpenMode as AdPrefsOpenMode
import app.consent.ConsentManagerImpl as ConsentManager
import app.consent.adprefs.VendorRepository as AdPrefsCache
import identity.Identification as LatProvider
import app.consent2.ConsentStatusPresenter as ConsentLogger
import app.consent.navigation.ConsentController as ConsentNavigator
import resources.ResourceProvider

class AdPrefsViewModelFactory internal constructor(
    owner: AdPrefsFragment,
    private val consentManager: ConsentManager,
    private val latProvider: LatProvider,
    private val navigator: ConsentNavigator,
    private val resourceProvider: ResourceProvider,
    private val logger: ConsentLogger,
    private val adPrefsCache: AdPrefsCache,
    private val openMode: AdPrefsOpenMode
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts a supertype of AdPrefsViewModel, such as ViewModel itself,
        // for which the unchecked cast still holds.
        if (modelClass.isAssignableFrom(AdPrefsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AdPrefsViewModel(
                consentManager,
                latProvider,
                navigator,
                resourceProvider,
                logger,
                handle,
                adPrefsCache,
                openMode
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
