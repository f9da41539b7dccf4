/*
 * Wraps an AgapPartner as a selectable, expandable list row, taking its partner id and name from
 * the partner.
 */
package app.consent.partners

import app.consent.adprefs.ListItem
import app.consent.agap.AgapPartner
import java.util.Objects

data class AgapPartnerData(
    override var isExpanded: Boolean = false,
    override var isSelected: Boolean,
    val isMainSelectable: Boolean,
    val agapPartner: AgapPartner,
) : PartnerItem, ListItem(9) {

    /**
     * Identity comes only from the row-type constant and the partner id, so changing isSelected or
     * isExpanded keeps the identifier.
     */
    private val hashValue = Objects.hash(
        9,
        agapPartner.id
    )

    override val partnerId: Int
        get() = agapPartner.id

    override val name: String
        get() = agapPartner.name

    override fun identifier(): Int = hashValue
}
