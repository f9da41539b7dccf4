/*
 * Expandable and selectable list item for a purpose group that holds its purposes.
 */
package consent.adprefs

import app.consent.adprefs.Expandable
import app.consent.adprefs.ListItem
import com.google.android.gms.common.internal.Objects

internal data class PurposeGroupItemData(
    override var isExpanded: Boolean,
    var isSelected: Boolean?,
    val id: Int,
    val title: String,
    val description: String,
    val purposes: List<PurposeItemData>
) : ListItem(4), Expandable {

    /**
     * Only 4 and id feed the hash, so changing the title, the purposes or either flag keeps the
     * stable id.
     */
    val cachedHash = Objects.hashCode(4, id)

    override fun stableId(): Int = cachedHash
}
