/*
 * Singleton list item that passes 7 to ListItem and holds no per-instance state.
 */
package consent.adprefs

import app.consent.adprefs.ListItem

object LoadingItemData : ListItem(7)
