package adevents

import com.lorrafen.analytics.event.Event

/** Adds its params to events as they are built. */
interface EventDecorator {
    fun decorate(event: Event.Builder)
}
