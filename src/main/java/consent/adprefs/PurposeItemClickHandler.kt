package consent.adprefs

import android.view.View

/** A purpose row tapped: it opens or closes, as the other rows do. */
internal class PurposeItemClickHandler(
    private val viewModel: AdPrefsViewModel,
    private val purpose: PurposeItemData
) : View.OnClickListener {
    override fun onClick(v: View?) = viewModel.toggleExpanded(purpose)
}

/** A special purpose's "learn more": its details page. */
internal class SpecialPurposeItemClickHandler(
    private val viewModel: AdPrefsViewModel,
    private val purpose: SpecialPurposeItemData
) : View.OnClickListener {
    override fun onClick(v: View?) = viewModel.openPurposeDetails(purpose.specialPurposeData)
}
