package flushing

/**
 * Called by the batch timer (app.batch.BatchTimer) to flush the stored events; its callers call no member of it.
 */
interface FlushCallback
