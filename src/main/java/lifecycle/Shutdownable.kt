package lifecycle

/** A part that can be switched off for good. */
interface Shutdownable {
    fun isEnabled(): Boolean
    fun shutdown()
}
