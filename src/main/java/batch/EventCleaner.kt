package batch

import logging.SdkLogger
import network.EventStore

/** Drops the stored events older than their lifetime; [clean] returns how many it dropped. */
class EventCleaner(private val store: EventStore, private val lifetimeDays: Int) {

    val logger = SdkLogger

    fun clean(now: Long = System.currentTimeMillis()): Int {
        val before = store.size
        // take() drops the outdated events before it reads any.
        store.take(0, lifetimeDays, now)
        return before - store.size
    }
}
