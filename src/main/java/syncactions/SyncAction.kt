package syncactions

/** One step of the consent sync that a [SyncActionQueue] runs in order. */
fun interface SyncAction {
    fun execute()
}
