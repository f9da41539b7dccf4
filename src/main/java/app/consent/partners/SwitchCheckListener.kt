/*
 * Handles the leg-int switch of one analytics row: it flips the stored flag, saves it, refreshes
 * the header and republishes the list.
 */
package app.consent.partners

import android.widget.CompoundButton

class SwitchCheckListener(
    val viewModel: PartnersViewModel,
    val item: AnalyticsPartnerData
) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The incoming isChecked is shadowed; the new value inverts the row's stored
        // isLegIntSelected.
        val isChecked = !item.isLegIntSelected
        viewModel.adPrefsCache.setAnalyticsLegInt(item.analyticsData, isChecked)
        item.isLegIntSelected = isChecked
        (viewModel.allItems.firstOrNull { it is PartnerHeaderData } as PartnerHeaderData).isSelected = viewModel.getHeaderState()
        viewModel.updateItems()
    }

}
