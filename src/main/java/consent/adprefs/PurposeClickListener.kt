/*
 * Asks the view model to open details for one purpose by passing it that purpose's PurposeData.
 */
package consent.adprefs

import android.view.View

internal class PurposeClickListener(
    private val viewModel: AdPrefsViewModel,
    private val purpose: PurposeItemData
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.openPurposeDetails(purpose.purposeData)
    }
}
