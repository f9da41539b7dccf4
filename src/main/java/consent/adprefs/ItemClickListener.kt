/*
 * Forwards a tap on a feature row's learn-more view to the view model, which opens details for
 * that item's feature data.
 */
package consent.adprefs

import android.view.View
import consent.adprefs.AdPrefsViewModel as PurposesViewModel

internal class ItemClickListener(
    private val viewModel: PurposesViewModel,
    private val item: FeatureItemData,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.openPurposeDetails(item.featureData)
    }
}
