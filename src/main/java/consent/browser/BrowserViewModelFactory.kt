/*
 * Builds a BrowserViewModel with the URL, title, navigator and resource provider that are fixed
 * when this factory is constructed.
 */
package consent.browser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel.BackNavigator as Navigator
import resources.ResourceProvider

class BrowserViewModelFactory(
    private val url: String,
    private val title: String,
    private val navigator: Navigator,
    private val resourceProvider: ResourceProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            // The check is by assignability, so requesting ViewModel::class.java also returns a
            // BrowserViewModel, and any class that BrowserViewModel is not a subtype of throws
            // IllegalArgumentException.
            modelClass.isAssignableFrom(BrowserViewModel::class.java) ->
                BrowserViewModel(
                    url = url,
                    title = title,
                    navigator = navigator,
                    resourceProvider = resourceProvider
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
}
