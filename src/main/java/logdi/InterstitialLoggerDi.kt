package logdi

import adinfo.AdEventInfoProvider
import app.analytics.EventSender
import revenue.RevenueEvent
import time.Clock

/** Where a full-screen ad's events go, and the clock that times them. */
interface InterstitialLoggerDi {
    fun provideClock(): Clock
    fun provideAnalytics(): AdAnalytics
    fun provideEventFactory(): AdEventInfoProvider
}

/** The analytics of ads: events, and revenue as its own event. */
class AdAnalytics(private val sender: EventSender) : EventSender {
    override fun send(event: com.lorrafen.analytics.event.Event) {
        sender.send(event)
    }

    fun trackRevenue(event: RevenueEvent) {
        sender.send(event)
    }
}
