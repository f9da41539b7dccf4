/*
 * Forwards a checked-state change to a toggle handler chosen by kind: 0 toggles a partner in
 * PartnersViewModel, and any other value toggles a purpose in AdPrefsViewModel.
 */
package app.consent.partners

import android.widget.CompoundButton
import app.consent.adprefs.ListItem
import consent.adprefs.AdPrefsViewModel
import consent.adprefs.PurposeItemData
import base.BaseViewModel

/**
 * Listener that toggles an item when its checked state changes.
 */
internal class ItemCheckedListener(
    private val owner: BaseViewModel<*>,
    private val item: ListItem,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * isChecked is not passed on, so each handler works out the new state itself.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> (owner as PartnersViewModel).onItemToggle(item as AgapPartnerData)
            else -> (owner as AdPrefsViewModel).onItemToggled(item as PurposeItemData)
        }
    }
}
