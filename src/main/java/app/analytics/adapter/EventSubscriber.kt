package app.analytics.adapter

import com.lorrafen.analytics.event.AnalyticsRawEvent

/** Receives every event sent through app.analytics.Analytics. */
interface EventSubscriber {
    fun onEvent(event: AnalyticsRawEvent)
}
