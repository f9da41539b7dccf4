package sending

/**
 * Sends a flushed batch for the batch timer (app.batch.BatchTimer); its callers call no member of it.
 */
interface SendCallback
