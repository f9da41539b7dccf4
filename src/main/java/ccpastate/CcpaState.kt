package ccpastate

/** The user's CCPA choice; [optedOut] (do not sell) only once the user opted out. */
enum class CcpaState(val optedOut: Boolean) {
    UNKNOWN(false),
    OPTED_IN(false),
    OPTED_OUT(true);

    val doNotSell: Boolean
        get() = optedOut
}
