package nordavia

import app.consent.adprefs.ListItem

/**
 * Represents text UI element.
 */
internal data class NordaViaTextData(val text: String) : ListItem(1)
