package sending

/**
 * Sends a flushed batch for the batch timer (app.batch.BatchTimer).
 */
fun interface SendCallback {
    fun invoke()
}
