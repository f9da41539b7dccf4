/*
 * Wraps an AdsPartner as a list row that can be selected and expanded, taking its id and name from
 * the partner.
 */
package app.consent.partners

import app.consent.adprefs.ListItem
import app.consent.ads.AdsPartner
import java.util.Objects

data class OtherPartnerData(
    override var isExpanded: Boolean = false,
    override var isSelected: Boolean,
    val isMainSelectable: Boolean,
    val adsPartnerData: AdsPartner
) : PartnerItem, ListItem(5) {

    /**
     * The identifier is keyed by the partner name, not the nullable id, so two partners with the
     * same name share an identifier.
     */
    private val hashValue = Objects.hash(
        5,
        adsPartnerData.name
    )

    override val partnerId: Int?
        get() = adsPartnerData.id

    override val name: String
        get() = adsPartnerData.name

    override fun identifier(): Int = hashValue
}
