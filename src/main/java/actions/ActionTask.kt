package actions

import io.reactivex.functions.Action
import syncactions.SyncAction

/** Runs one queued step: a [QueuedAction] for kind 0, a [SyncAction] otherwise. */
class ActionTask(private val action: Any, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> (action as QueuedAction).execute()
            else -> (action as SyncAction).execute()
        }
    }
}
