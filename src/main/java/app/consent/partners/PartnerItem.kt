/*
 * The shared contract for partner rows that can be selected and expanded.
 */
package app.consent.partners

import app.consent.adprefs.Expandable

interface PartnerItem : Expandable {

    var isSelected: Boolean

    val partnerId: Int?

    val name: String
}
