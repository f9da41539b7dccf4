/*
 * A section-header row for a group of other partners, with a title resource, a description and a
 * tag string.
 */
package app.consent.partners

import androidx.annotation.StringRes
import app.consent.adprefs.ListItem
import app.consent.description.PartnerDescription

data class OtherPartnerHeaderData(
    @StringRes val titleId: Int,
    val description: PartnerDescription,
    val tag: String
) : ListItem(4)
