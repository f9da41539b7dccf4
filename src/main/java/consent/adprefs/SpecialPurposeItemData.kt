/*
 * Holds the fixed content of a special purpose row, where only isExpanded can change and it starts
 * collapsed; unlike purposes, it has no selection state.
 */
package consent.adprefs

import app.consent.adprefs.Expandable
import app.consent.adprefs.ListItem
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects

internal data class SpecialPurposeItemData(
    override var isExpanded: Boolean = false,
    val id: Int,
    val title: String,
    val description: String,
    val specialPurposeData: PurposeData
) : ListItem(5), Expandable {

    override fun getStableId(): Int {
        // Keyed by type 5 and the row's own id, not by specialPurposeData.
        return Objects.hashCode(5, id)
    }
}
