package network

import android.os.Bundle
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The events waiting to be sent, oldest first. Events older than the lifetime are dropped.
 */
class EventStore {

    class StoredEvent(val id: Long, val name: String, val params: JSONObject, val timestamp: Long)

    private val events = ArrayList<StoredEvent>()
    private var nextId = 1L

    val size: Int
        @Synchronized get() = events.size

    @Synchronized
    fun add(name: String, params: Bundle, timestamp: Long): StoredEvent {
        val json = JSONObject()
        params.keySet().sorted().forEach { json.put(it, JSONObject.wrap(params.get(it))) }
        return StoredEvent(nextId++, name, json, timestamp).also { events.add(it) }
    }

    /** Up to [count] of the oldest events, after dropping those older than [lifetimeDays]. */
    @Synchronized
    fun take(count: Int, lifetimeDays: Int, now: Long): List<StoredEvent> {
        val oldest = now - TimeUnit.DAYS.toMillis(lifetimeDays.toLong())
        events.removeAll { it.timestamp < oldest }
        return events.take(count)
    }

    @Synchronized
    fun remove(sent: List<StoredEvent>) {
        val ids = sent.mapTo(HashSet()) { it.id }
        events.removeAll { it.id in ids }
    }

    /** Drops every stored event. */
    @Synchronized
    fun clear() {
        events.clear()
    }
}
