package adevents

import com.lorrafen.analytics.event.Event

/** Adds its params to the events it is given. */
interface EventDecorator {
    fun decorate(event: Event.Builder)
}
