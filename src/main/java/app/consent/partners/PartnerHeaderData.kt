/*
 * Header row state for select-all; SelectAllListener treats a null isSelected as unselected.
 */
package app.consent.partners

import app.consent.adprefs.ListItem
import com.lorrafen.number.tiles.games.R

internal data class PartnerHeaderData(
    var isSelected: Boolean?,
    val checkboxTitleId: Int = R.string.eb_consent_psdk_select_all
) : ListItem(1)
