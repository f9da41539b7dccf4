package navigation

/** Steps that a consent popup's links ask for. */
enum class ConsentRouteEvent {
    /** The ad preferences with the legitimate-interest switches. */
    SHOW_LEGITIMATE_INTEREST,

    /** The ad preferences. */
    SHOW_AD_PREFERENCES
}
