package flushing

/**
 * Called by the batch timer (app.batch.BatchTimer) to flush the stored events.
 */
fun interface FlushCallback {
    fun invoke()
}
