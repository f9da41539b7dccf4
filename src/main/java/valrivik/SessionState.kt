package valrivik

/**
 * The session states the tracker emits: a new session started, a return within the timeout merged
 * into the running one, the app may stop (in the background), the session stopped.
 */
enum class SessionState {
    STARTED,
    MERGED,
    MAY_STOP,
    STOPPED
}
