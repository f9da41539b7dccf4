package app.analytics

import app.analytics.adapter.EventSubscriber
import com.lorrafen.analytics.event.AnalyticsRawEvent
import com.lorrafen.analytics.event.Event
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one analytics entry: every sent event is stamped and handed to each subscriber
 * (the [AdapterManager]).
 */
object Analytics : EventSender {

    private val subscribers = CopyOnWriteArrayList<EventSubscriber>()

    override fun send(event: Event) {
        val rawEvent = AnalyticsRawEvent(event, System.currentTimeMillis())
        subscribers.forEach { it.onEvent(rawEvent) }
    }

    fun subscribe(subscriber: EventSubscriber) {
        subscribers.addIfAbsent(subscriber)
    }

    fun unsubscribe(subscriber: EventSubscriber) {
        subscribers.remove(subscriber)
    }
}
