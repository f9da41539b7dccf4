package com.lorrafen.analytics.event

/** An event as sent, with the time it was sent. */
data class AnalyticsRawEvent(val event: Event, val timestamp: Long)
