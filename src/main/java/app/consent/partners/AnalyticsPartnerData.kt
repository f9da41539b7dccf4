/*
 * Wraps AnalyticsData as a list row that can be selected and expanded, and that also holds its own
 * legitimate-interest selection flag.
 */
package app.consent.partners

import app.consent.adprefs.ListItem
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import java.util.Objects

data class AnalyticsPartnerData(
    override var isExpanded: Boolean = false,
    override var isSelected: Boolean,
    val isMainSelectable: Boolean,
    val isMainEnabled: Boolean,
    var isLegIntSelected: Boolean,
    val analyticsData: AnalyticsData
) : PartnerItem, ListItem(7) {

    /**
     * The identifier combines the row-type constant with analyticsData.analytics rather than
     * agapId, so rows whose agapId is null still get distinct identifiers.
     */
    private val hashValue = Objects.hash(
        7,
        analyticsData.analytics
    )

    override val partnerId: Int?
        get() = analyticsData.agapId

    override val name: String
        get() = analyticsData.name

    override fun identifier(): Int = hashValue
}
