package playable

/** What the playable page tells the app through window.Android.postMessage. */
enum class PlayableEvent {
    /** "click": the player asked for the promoted app. */
    Click,

    /** "playable-completed": the playable was played to its end. */
    Completed,

    /** "close": the page asks to be closed. */
    Close;

    companion object {
        fun of(message: String): PlayableEvent? = when (message) {
            "click" -> Click
            "playable-completed" -> Completed
            "close" -> Close
            else -> null
        }
    }
}
