package flushing

/**
 * Called by the batch timer (app.batch.BatchTimer) at each tick, after its sender.
 */
fun interface FlushCallback {
    fun invoke()
}
