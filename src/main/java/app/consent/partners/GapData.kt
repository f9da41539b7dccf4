/*
 * A spacer row whose height is a dimension resource, by default eb_consent_dp_24.
 */
package app.consent.partners

import androidx.annotation.DimenRes
import app.consent.adprefs.ListItem
import com.lorrafen.number.tiles.games.R

data class GapData(@DimenRes val height: Int = R.dimen.eb_consent_dp_24) :
    ListItem(8)
