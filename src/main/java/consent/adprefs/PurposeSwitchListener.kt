/*
 * Forwards a main-switch change to the view model's onItemToggled; the isChecked value is not
 * passed on.
 */
package consent.adprefs

import android.widget.CompoundButton

internal class PurposeSwitchListener(
    private val viewModel: AdPrefsViewModel,
    private val purpose: PurposeItemData
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        viewModel.onItemToggled(purpose)
    }
}
