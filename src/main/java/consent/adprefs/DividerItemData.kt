/*
 * Singleton list item that passes 0 to ListItem and holds no per-instance state.
 */
package consent.adprefs

import app.consent.adprefs.ListItem

object DividerItemData : ListItem(0)
