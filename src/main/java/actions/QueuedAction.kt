package actions

/** One step that an [ActionQueue] runs after the steps queued before it. */
fun interface QueuedAction {
    fun execute()
}
