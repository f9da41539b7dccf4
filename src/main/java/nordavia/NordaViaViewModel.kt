/*
 * Holds the list items of one purpose's details screen. Creating it starts loadNordaVia on the
 * view model itself in viewModelScope, so the load stops when the view model is cleared. The
 * screen reads the list through items, and Factory builds the view model from the purpose, the
 * repository, the navigator and the resources.
 */
package nordavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.consent.adprefs.ListItem
import app.consent.adprefs.VendorRepository
import app.consent.navigation.ConsentController
import base.BaseViewModel
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import kotlinx.coroutines.launch
import resources.ResourceProvider

/** A purpose's details: what it is, and which partners use it with which choice. */
internal class NordaViaViewModel(
    val purpose: PurposeData,
    val vendorRepository: VendorRepository,
    navigator: ConsentController,
    val resourceProvider: ResourceProvider,
) : BaseViewModel<ConsentController>(navigator) {

    /**
     * This is the writable side of the list; items below is the same object, exposed read-only.
     */
    val mutableItems = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> = mutableItems

    init {
        viewModelScope.launch { loadNordaVia(this@NordaViaViewModel) }
    }

    class Factory(
        private val purpose: PurposeData,
        private val vendorRepository: VendorRepository,
        private val navigator: ConsentController,
        private val resourceProvider: ResourceProvider,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that can't hold a NordaViaViewModel fails here with
            // IllegalArgumentException, and the unchecked cast below relies on that check.
            require(modelClass.isAssignableFrom(NordaViaViewModel::class.java)) { "Unknown ViewModel class" }
            return NordaViaViewModel(purpose, vendorRepository, navigator, resourceProvider) as T
        }
    }
}
