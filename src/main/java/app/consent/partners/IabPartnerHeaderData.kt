/*
 * A section-header row for the IAB partner list, with a default title resource and a description.
 */
package app.consent.partners

import androidx.annotation.StringRes
import app.consent.adprefs.ListItem
import app.consent.description.PartnerDescription
import com.lorrafen.number.tiles.games.R

data class IabPartnerHeaderData(
    @StringRes val titleId: Int = R.string.eb_consent_adprefs_iablist_section,
    val description: PartnerDescription
) : ListItem(2)
