/*
 * Flips one purpose's legInt flag in the cache, on this item and on the matching entry inside
 * every group, then refreshes the list.
 */
package consent.adprefs

import android.widget.CompoundButton

internal class LegIntSwitchListener(
    private val viewModel: AdPrefsViewModel,
    private val purpose: PurposeItemData
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        // Apply new state to the consent & item data
        val newState = !purpose.legIntSelected
        val purposeId = purpose.purposeData.id

        viewModel.adPrefsCache.legIntConsent()[purposeId] = newState
        purpose.legIntSelected = newState
        // The same purpose ID may also sit inside groups, so each group's entry is set too; a
        // group without it is skipped by the null-safe call.
        viewModel.items.filterIsInstance<PurposeGroupItemData>()
            .forEach { group ->
                group.purposes.find { it.purposeData.id == purposeId }?.legIntSelected = newState
            }

        viewModel.updateItems()
        viewModel.adPrefsCache.isBusy = false
    }
}
