package consent.adprefs

import android.view.View

/**
 * Click listener for a feature item.
 *
 * @param viewModel Instance of [AdPrefsViewModel]
 * @param item Instance of [FeatureItemData]
 */
internal class AdPrefsItemClickListener(
    private val viewModel: AdPrefsViewModel,
    private val item: FeatureItemData
) : View.OnClickListener {

    /**
     * The view is ignored; every click only flips the expanded state of this feature item.
     */
    override fun onClick(view: View?) {
        viewModel.toggleExpanded(item)
    }
}
