/*
 * Flips the header's select-all state, then writes it to every consent ID in the cache, to every
 * group and its purposes, and to every top-level purpose item before refreshing the list.
 */
package consent.adprefs

import android.view.View

internal class ToggleAllClickListener(
    private val viewModel: AdPrefsViewModel,
    private val header: AdPrefsHeaderData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val startState = header.isSelected
        // null counts as not selected, so a header in that state selects everything.
        val newState = when (header.isSelected) {
            true -> false
            false, null -> true
        }

        // Track
        viewModel.logger.trackSelectAllPurposes(newState, startState)

        // Apply new state to the consent & item data
        viewModel.adPrefsCache.consentIds.forEach {
            viewModel.adPrefsCache.purposesConsent()[it] = newState
        }
        header.isSelected = newState
        // Purposes inside groups and top-level purpose items are set in separate passes.
        viewModel.items.filterIsInstance<PurposeGroupItemData>().forEach { group ->
            group.isSelected = newState
            group.purposes.forEach { it.isSelected = newState }
        }
        viewModel.items.filterIsInstance<PurposeItemData>().forEach { purpose ->
            purpose.isSelected = newState
        }

        viewModel.updateItems()
        viewModel.adPrefsCache.isBusy = true
    }
}
