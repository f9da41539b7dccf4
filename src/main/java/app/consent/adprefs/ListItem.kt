package app.consent.adprefs

/**
 * A row of a consent list; [viewType] picks its layout. Rows are told apart by their stable id,
 * which subclasses give under any of its three names.
 */
abstract class ListItem(val viewType: Int) {

    var isVisible: Boolean = true

    open fun stableId(): Int = viewType

    open fun identifier(): Int = stableId()

    open fun getStableId(): Int = identifier()

    /** The stable id as a map key. */
    open val key: String
        get() = getStableId().toString()
}

/** A row that opens to show more. */
interface Expandable {
    var isExpanded: Boolean
}

/** The dialogs of the ad preferences page. */
enum class ConsentDialogState { Default, ConfirmExit, Warning, Error }
