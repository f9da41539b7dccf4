/*
 * Turns rewarded-ad callbacks into analytics events. Each handler builds an Event with a fixed
 * name, lets paramsProvider fill shared ad parameters, adds placement and elapsed time, and sends
 * the event through eventSender. onImpression records shownTime, and the click, finished and
 * closed events measure from that value. Revenue goes out as a separate RevenueEvent, and only
 * when revenue tracking is enabled.
 */
package app.rewarded

import android.os.Bundle
import time.Clock
import impression.ImpressionData
import revenue.RevenueEvent
import app.rewarded.di.RewardedTrackerDi
import app.time.formatRemaining
import com.lorrafen.ads.analyticsName
import com.lorrafen.analytics.event.Event

class RewardedAdTracker(
    var adInfo: ImpressionData,
    val revenueTrackingEnabled: Boolean,
    di: RewardedTrackerDi
) : RewardedAdListener {

    val eventSender = di.eventSender()

    val paramsProvider = di.paramsProvider()
    val clock: Clock = di.clock()

    /**
     * Stays 0 until onImpression runs, so any earlier click, finished or closed event is timed
     * from 0.
     */
    var shownTime: Long = 0

    override fun onStateFix(issue: String) {
        val parameters = Event.Builder("ad_rewarded_statefix")
        // Passes null instead of adInfo here, so the network name is added explicitly on the next
        // line.
        paramsProvider.fillAdParams(parameters, null)
        // put takes the value first and the key second.
        parameters.put(adInfo.network.networkName, "networkName")
        parameters.put(issue, "issue")
        parameters.build().send(eventSender)
    }

    override fun onImpression(placement: String) {
        shownTime = clock.now()

        val parameters = Event.Builder("ad_rewarded_impression")
        paramsProvider.fillAdParams(parameters, adInfo)
        parameters.put(placement, "placement")
        // time_1s covers the span from load to show, and time_request_1s covers the span from
        // request to load.
        parameters.put(formatRemaining(adInfo.loadedTimestamp, shownTime, 4), "time_1s")
        parameters.put(formatRemaining(adInfo.requestedTimestamp, adInfo.loadedTimestamp, 4), "time_request_1s")
        parameters.build().send(eventSender)
    }

    override fun onRevenue(placement: String) {
        // When disabled, the method returns before any revenue event is built or sent.
        if (!revenueTrackingEnabled) return

        val revenueEvent = RevenueEvent(
            RevenueEvent.Type.REAL_TIME_REVENUE,
            "adjust_revenue_token",
            Bundle(),
            adInfo.revenue / 1000.0,
            "USD",
            adInfo.network.networkName,
            adInfo.adUnitId,
            placement,
            analyticsName(paramsProvider.adType())
        )
        eventSender.send(revenueEvent)
    }

    override fun onClick(placement: String) {
        val parameters = Event.Builder("ad_rewarded_click")
        paramsProvider.fillAdParams(parameters, adInfo)
        parameters.put(placement, "placement")
        // Measured from shownTime to now, which depends on onImpression having run first.
        parameters.put(formatRemaining(shownTime, clock.now(), 4), "time_1s")
        parameters.build().send(eventSender)
    }

    override fun onFinished(placement: String) {
        val parameters = Event.Builder("ad_rewarded_finished")
        paramsProvider.fillAdParams(parameters, adInfo)
        parameters.put(placement, "placement")
        parameters.put(formatRemaining(shownTime, clock.now(), 4), "time_1s")
        parameters.build().send(eventSender)
    }

    override fun onClosed(placement: String) {
        val parameters = Event.Builder("ad_rewarded_closed")
        paramsProvider.fillAdParams(parameters, adInfo)
        parameters.put(placement, "placement")
        parameters.put(formatRemaining(shownTime, clock.now(), 4), "time_1s")
        parameters.build().send(eventSender)
    }

    override fun onExpired() {
        val parameters = Event.Builder("ad_rewarded_expired")
        paramsProvider.fillAdParams(parameters, adInfo)
        // Expiry is measured from load time, because an expired ad may never have been shown.
        parameters.put(formatRemaining(adInfo.loadedTimestamp, clock.now(), 4), "time_1s")
        parameters.build().send(eventSender)
    }

    override fun onViewFailed(placement: String) {
        // Log metrics
        val parameters = Event.Builder("ad_rewarded_viewFailed")
        paramsProvider.fillAdParams(parameters, adInfo)
        parameters.put(placement, "placement")
        parameters.put(formatRemaining(adInfo.loadedTimestamp, clock.now(), 4), "time_1s")
        parameters.build().send(eventSender)
    }
}
