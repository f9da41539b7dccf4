/*
 * Toggles whether a special purpose row is expanded, through the view model, on each tap.
 */
package consent.adprefs

import android.view.View

internal class SpecialPurposeClickListener(
    private val viewModel: AdPrefsViewModel,
    private val specialPurpose: SpecialPurposeItemData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        viewModel.toggleExpanded(specialPurpose)
    }
}
