/*
 * Holds the mutable row state for one purpose; legIntAvailable decides whether the adapter shows
 * the legInt switch.
 */
package consent.adprefs

import app.consent.adprefs.Expandable
import app.consent.adprefs.ListItem
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects

internal data class PurposeItemData(
    override var isExpanded: Boolean,
    var isSelected: Boolean,
    val legIntAvailable: Boolean,
    var legIntSelected: Boolean,
    val purposeData: PurposeData
) : ListItem(3), Expandable {

    override fun getStableId(): Int {
        // Type 3 is hashed together with the ID, just as special purposes hash type 5 with theirs.
        return Objects.hashCode(3, purposeData.id)
    }
}
