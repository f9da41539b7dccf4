/*
 * Header list item whose selection flag may be left unset as null.
 */
package consent.adprefs

import app.consent.adprefs.ListItem

data class AdPrefsHeaderData(
    var isSelected: Boolean? = null
) : ListItem(1)
