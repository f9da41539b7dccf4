/*
 * Row holder for a purpose that gives the base ExpandableViewHolder its chevron and dropdown
 * views, read from the binding on every access.
 */
package consent.adprefs

import app.consent.adprefs.ExpandableViewHolder
import android.view.View
import android.widget.ImageView
import databinding.PurposeItemBinding

internal class PurposeViewHolder(
    val binding: PurposeItemBinding
) : ExpandableViewHolder<PurposeItemData, AdPrefsViewModel>(
    binding.root
) {

    override val chevron: ImageView
        get() = binding.chevron

    override val dropdownContent: View
        get() = binding.dropdownContent
}
