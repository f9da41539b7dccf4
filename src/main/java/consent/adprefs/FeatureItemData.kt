/*
 * Expandable list item for one feature's PurposeData, with its stable id taken from the feature
 * id.
 */
package consent.adprefs

import app.consent.adprefs.Expandable
import app.consent.adprefs.ListItem
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.google.android.gms.common.internal.Objects

data class FeatureItemData(
    override var isExpanded: Boolean = false,
    val featureData: PurposeData
) : ListItem(6), Expandable {

    /**
     * Built only from 6 and the feature id, so toggling isExpanded keeps the stable id unchanged.
     */
    val cachedHash = Objects.hashCode(6, featureData.id)

    override fun stableId(): Int = cachedHash
}
