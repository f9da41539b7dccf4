/*
 * Sends a click on a non-IAB partner row to the view model's onExpandClick.
 */
package app.consent.partners

import android.view.View

internal class OtherPartnerClickListener(
    private val viewModel: PartnersViewModel,
    private val item: OtherPartnerData
) : View.OnClickListener {

    override fun onClick(view: View) {
        viewModel.onExpandClick(item)
    }
}
