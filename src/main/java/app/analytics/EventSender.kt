package app.analytics

import com.lorrafen.analytics.event.Event

/**
 * Where built events go. The companion sends to the app's [Analytics].
 */
interface EventSender {
    fun send(event: Event)

    companion object : EventSender {
        /** The app's sender (this companion). */
        val instance: EventSender
            get() = this

        override fun send(event: Event) {
            Analytics.send(event)
        }
    }
}
