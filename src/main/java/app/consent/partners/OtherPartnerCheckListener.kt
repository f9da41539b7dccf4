/*
 * Forwards a checkbox change on a non-IAB partner row to the view model's onItemToggle, whatever
 * the checked value.
 */
package app.consent.partners

import android.widget.CompoundButton

internal class OtherPartnerCheckListener(
    private val viewModel: PartnersViewModel,
    private val item: OtherPartnerData
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        viewModel.onItemToggle(item)
    }
}
