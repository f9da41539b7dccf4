/*
 * Wraps an IAB VendorData as a list row that can be selected and expanded, carries a
 * PurposesConsent, and holds a mutable legitimate-interest flag.
 */
package app.consent.partners

import app.consent.adprefs.ListItem
import app.consent.purposes.PurposesConsent
import com.lorrafen.consent2.agreement.gdpr.vendorlist.VendorData
import java.util.Objects

data class IabPartnerData(
    override var isExpanded: Boolean = false,
    override var isSelected: Boolean,
    val sharedId: Int?,
    val isMainSelectable: Boolean,
    val isMainEnabled: Boolean,
    var isLegIntSelected: Boolean,
    val vendorData: VendorData,
    val purposesConsent: PurposesConsent
) : PartnerItem, ListItem(3) {

    /**
     * The identifier is keyed by vendorData.id.
     */
    private val hashValue = Objects.hash(
        3,
        vendorData.id
    )

    /**
     * The partner id comes from sharedId rather than the vendor id, so it is null when no shared
     * id was given.
     */
    override val partnerId: Int?
        get() = sharedId

    override val name: String
        get() = vendorData.name

    override fun identifier(): Int = hashValue
}
