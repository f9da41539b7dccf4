package nordavia

import app.consent.adprefs.ListItem

/**
 * Represents header UI element with text.
 */
internal data class NordaViaHeaderData(val text: String) : ListItem(0)
