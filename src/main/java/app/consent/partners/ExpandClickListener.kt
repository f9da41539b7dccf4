/*
 * Sends view clicks to onExpandClick for its one analytics partner item.
 */
package app.consent.partners

import android.view.View

class ExpandClickListener(
    val viewModel: PartnersViewModel,
    val item: AnalyticsPartnerData
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        viewModel.onExpandClick(item)
    }
}
