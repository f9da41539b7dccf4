package com.lorrafen.analytics.event

import android.os.Bundle

/**
 * An event built by name at run time (Unity, server-pushed or module events).
 */
class CustomEvent(name: String, params: Bundle, tags: Set<String> = DEFAULT_TAGS) : Event(name, params, tags) {

    class Builder(name: String) : Event.Builder(name) {
        override fun build(): CustomEvent = CustomEvent(name, Bundle(params), tags.toSet())
    }

    companion object {
        @JvmStatic
        fun send(event: Event) {
            Event.send(event)
        }
    }
}
