package com.lorrafen.analytics.event

import android.os.Bundle

/**
 * An event on its way to the analytics services: the event, the params they get, and [info] on
 * where it may go.
 */
data class AnalyticsEvent(val event: Event, val params: Bundle, val info: Info) {

    /** [services]: the names of the services the event goes to; [timestamp]: when it was sent. */
    data class Info(val services: Set<String>, val timestamp: Long)
}
