package app.consent.adprefs

/** One row of a consent list, of one view type, told apart by its key. */
abstract class ListItem(val viewType: Int) {
    abstract val key: String
}
