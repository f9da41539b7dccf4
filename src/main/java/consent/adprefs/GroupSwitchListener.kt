/*
 * Handles a group switch by flipping the group's selection and writing it to every member
 * purpose's consent entry and item, then re-deriving the header's state and refreshing the list.
 */
package consent.adprefs

import android.widget.CompoundButton
import util.mergedState

internal class GroupSwitchListener(
    private val viewModel: AdPrefsViewModel,
    private val group: PurposeGroupItemData
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        // Apply new state to the consent & item data
        val newState = when (group.isSelected) {
            // isChecked is ignored and the stored state is flipped instead, so a group whose state
            // is null becomes true.
            true -> false
            false, null -> true
        }
        group.purposes.forEach {
            viewModel.adPrefsCache.purposesConsent()[it.purposeData.id] = newState
            it.isSelected = newState
        }
        group.isSelected = newState

        // The header is re-derived from the stored consent of every consent ID, not just this
        // group's purposes.
        viewModel.items.find { it is AdPrefsHeaderData }.let { it as AdPrefsHeaderData }.apply {
            this.isSelected = mergedState(
                viewModel.adPrefsCache.consentIds.map(viewModel.adPrefsCache.purposesConsent()::get)
            )
        }

        viewModel.updateItems()
        viewModel.adPrefsCache.isBusy = false
    }
}
