/*
 * Sends a click on an IAB partner row to the view model's onExpandClick.
 */
package app.consent.partners

import android.view.View

internal class IabPartnerClickListener(
    private val viewModel: PartnersViewModel,
    private val item: IabPartnerData
) : View.OnClickListener {

    override fun onClick(view: View) {
        viewModel.onExpandClick(item)
    }
}
