/*
 * Filters the partner list as text changes. Each change cancels the pending job and starts a new
 * one that waits 300 ms, sets isVisible on each PartnerItem off the main thread, then refreshes
 * the items on the main thread.
 */
package app.consent.partners

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callback class for handling partner item filtering on search queries.
 */
internal class SearchQueryListener(
    private val fragment: PartnersFragment
) : SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit handling to SearchView's default behavior.
     */
    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(newText: String?): Boolean {
        val viewModel = fragment.viewModel
        val query = newText.orEmpty()
        // Restart the debounced filtering on every change
        viewModel.searchJob?.cancel()
        viewModel.searchJob = viewModel.viewModelScope.launch {
            delay(300L)
            withContext(Dispatchers.Default) {
                // Null text becomes "", and a blank query shows every item. Otherwise the match is
                // a case-insensitive substring test, so "ab" matches "Lab One".
                val showAll = query.isBlank()
                viewModel.allItems.forEach { item ->
                    if (item is PartnerItem) {
                        item.isVisible = showAll || item.name.contains(query, ignoreCase = true)
                    }
                }
                viewModel.allItems
            }
            withContext(Dispatchers.Main) {
                viewModel.updateItems()
            }
        }
        return true
    }
}
