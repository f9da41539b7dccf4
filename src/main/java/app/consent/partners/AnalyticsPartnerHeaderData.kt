/*
 * A section-header row for the analytics partner list: a title resource, a description, and a
 * pending-restart flag.
 */
package app.consent.partners

import androidx.annotation.StringRes
import app.consent.adprefs.ListItem
import app.consent.description.PartnerDescription
import com.lorrafen.number.tiles.games.R

data class AnalyticsPartnerHeaderData(
    @StringRes val titleId: Int = R.string.eb_consent_adprefs_analyticslist_section,
    val description: PartnerDescription,
    val pendingRestart: Boolean
) : ListItem(6)
