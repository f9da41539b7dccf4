/*
 * Toggles the expanded state of one purpose group through the view model on each tap.
 */
package consent.adprefs

import android.view.View

internal class GroupClickListener(
    private val viewModel: AdPrefsViewModel,
    private val group: PurposeGroupItemData
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.toggleExpanded(group)
    }
}
