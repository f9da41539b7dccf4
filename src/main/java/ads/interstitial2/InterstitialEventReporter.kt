/*
 * Turns interstitial lifecycle callbacks into analytics events. Each event callback builds a named
 * Event, fills ad params from adData through the event factory, adds timing params computed by
 * formatRemaining from two timestamps, and sends the event; most also add the placement. onRevenue
 * instead passes a revenue event to analytics.trackRevenue, and does so only when revenue tracking
 * is enabled.
 */
package ads.interstitial2

import impression.ImpressionData

import android.os.Bundle

import com.lorrafen.ads.analyticsName

import com.lorrafen.analytics.event.Event

import logdi.InterstitialLoggerDi

import revenue.AdRevenueEvent
import revenue.RevenueEvent

import app.time.formatRemaining

internal class InterstitialEventReporter(
    var adData: ImpressionData,
    val revenueTrackingEnabled: Boolean,
    di: InterstitialLoggerDi
) : InterstitialListener {

    // Injected
    val clock = di.provideClock()
    val analytics = di.provideAnalytics()
    val eventFactory = di.provideEventFactory()

    /**
     * Zero until onImpression sets it, so the click, closed and force-close timings use this as
     * their start.
     */
    var shownAt: Long = 0L

    override fun onClick(placement: String) {
        val event = Event.Builder("ad_interstitial_click")
            .apply {
                eventFactory.fillAdParams(this, adData)
                param(placement, "placement")
                param(formatRemaining(shownAt, clock.now(), 4), "time_1s")
            }
            .build()
        event.send(analytics)
    }


    override fun onImpression(placement: String) {
        shownAt = clock.now()
        // adData is a var, so it is read once into ad, and every param of this event comes from
        // the same object.
        val ad = adData
        val event = Event.Builder("ad_interstitial_impression")
            .apply {
                eventFactory.fillAdParams(this, ad)
                param(placement, "placement")
                param(formatRemaining(ad.loadedTimestamp, shownAt, 4), "time_1s")
                // time_request_1s spans request to load, while time_1s spans load to this
                // impression.
                param(formatRemaining(ad.requestedTimestamp, ad.loadedTimestamp, 4), "time_request_1s")
            }
            .build()
        event.send(analytics)
    }


    override fun onViewFailed(placement: String) {
        val ad = adData
        val event = Event.Builder("ad_interstitial_viewFailed")
            .apply {
                eventFactory.fillAdParams(this, ad)
                param(placement, "placement")
                // Measured from load time, not from shownAt.
                param(formatRemaining(ad.loadedTimestamp, clock.now(), 4), "time_1s")
            }
            .build()
        event.send(analytics)
    }


    override fun onStateFix(issue: String) {
        val event = Event.Builder("ad_interstitial_statefix")
            .apply {
                // No ad is passed to the factory here; only the network name is taken from adData,
                // alongside the issue.
                eventFactory.fillAdParams(this, null)
                param(adData.network.networkName, "networkName")
                param(issue, "issue")
            }
            .build()
        event.send(analytics)
    }

    override fun onClosed(placement: String) {
        val event = Event.Builder("ad_interstitial_closed")
            .apply {
                eventFactory.fillAdParams(this, adData)
                param(placement, "placement")
                param(formatRemaining(shownAt, clock.now(), 4), "time_1s")
            }
            .build()
        event.send(analytics)
    }


    override fun onRevenue(placement: String) {
        if (!revenueTrackingEnabled) return
        // adData.revenue is divided by 1000 and reported in USD, so a revenue of 2500 is tracked
        // as 2.5.
        val event = AdRevenueEvent(
            RevenueEvent.Type.REAL_TIME_REVENUE,
            "adjust_revenue_token",
            Bundle(),
            adData.revenue / 1000.0,
            "USD",
            adData.network.networkName,
            adData.adUnitId,
            placement,
            analyticsName(eventFactory.adType())
        )
        analytics.trackRevenue(event)
    }


    override fun onExpired() {
        val ad = adData
        val event = Event.Builder("ad_interstitial_expired")
            .apply {
                eventFactory.fillAdParams(this, ad)
                // Expiry carries no placement, and its time_1s runs from load to now.
                param(formatRemaining(ad.loadedTimestamp, clock.now(), 4), "time_1s")
            }
            .build()
        event.send(analytics)
    }


    override fun onForceClose(placement: String) {
        val event = Event.Builder("ad_interstitial_force_close")
            .apply {
                eventFactory.fillAdParams(this, adData)
                param(placement, "placement")
                param(formatRemaining(shownAt, clock.now(), 4), "time_1s")
            }
            .build()
        event.send(analytics)
    }

}
