/*
 * Relays a switch change for one analytics item to onItemToggle, which ignores isChecked and
 * inverts the stored selection.
 */
package app.consent.partners

import android.widget.CompoundButton

class ItemToggleListener(
    val viewModel: PartnersViewModel,
    val item: AnalyticsPartnerData
) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.onItemToggle(item)
    }

}
