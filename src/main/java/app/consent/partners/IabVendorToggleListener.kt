/*
 * Handles the legitimate-interest switch for one IAB vendor and writes the result into the view
 * model's preference cache.
 */
package app.consent.partners

import android.widget.CompoundButton

internal class IabVendorToggleListener(
    private val viewModel: PartnersViewModel,
    private val item: IabPartnerData
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // The new state flips the item's own flag and ignores the checked argument, so it follows
        // the row's stored state.
        val newState = !item.isLegIntSelected

        viewModel.adPrefsCache.let { cache ->
            cache.vendorLegIntConsent()[item.vendorData.id] = newState
            // Marks the cache dirty so that the edited consent is seen as a pending change.
            cache.hasChanges = true
        }

        item.isLegIntSelected = newState

        // Called last, after both the cache and the item hold the new state.
        viewModel.updateItems()
    }
}
