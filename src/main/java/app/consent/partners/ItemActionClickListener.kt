/*
 * Routes a click on an item's action view by kind: 0 expands a partner row in PartnersViewModel,
 * and any other value opens purpose details in AdPrefsViewModel.
 */
package app.consent.partners

import android.view.View
import app.consent.adprefs.ListItem
import consent.adprefs.AdPrefsViewModel
import consent.adprefs.PurposeItemData
import base.BaseViewModel

/**
 * Click listener for the action view of an item.
 */
internal class ItemActionClickListener(
    private val viewModel: BaseViewModel<*>,
    private val item: ListItem,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The view model and item must match kind, or the casts throw ClassCastException.
        when (kind) {
            0 -> (viewModel as PartnersViewModel).onExpandClick(item as AgapPartnerData)
            else -> (viewModel as AdPrefsViewModel).openPurposeDetails((item as PurposeItemData).purposeData)
        }
    }
}
