/*
 * Builds and sends the interstitial cycle's analytics events through the one EventSender the class
 * holds. Each log method puts fields under fixed keys on an Event.Builder, then builds the event
 * and sends it at once, keeping no state between calls. The caller picks the method that matches
 * the cycle step. The nested logger sends attempt records through the same sender, but the attempt
 * data builds its own event.
 */
package interstitial.cycle

import app.analytics.EventSender
import app.waterfall.WaterfallInfo
import attempt.AttemptData
import com.lorrafen.analytics.event.Event
import impression.ImpressionData
import loadproperties.LoadCycleProperties

/** The events of the interstitial load cycle: request, cached, failed, shown, waterfall, attempt. */
class InterstitialCycleAnalytics(private val sender: EventSender) {

    /**
     * An inner-class instance, so its log calls go through this object's sender.
     */
    val attemptLogger = AttemptLogger()

    fun logRequest(properties: LoadCycleProperties) {
        Event.Builder("ad_interstitial_request")
            .put(properties.impressionId.id, "impression_id")
            .put(properties.mediation.adUnit, "ad_unit")
            .build().send(sender)
    }

    /**
     * time_request is loaded minus requested timestamp, in the timestamps' own unit: requested
     * 1200 and loaded 1500 give 300.
     */
    fun logCached(data: ImpressionData) {
        Event.Builder("ad_interstitial_cached")
            .put(data.id.id, "impression_id")
            .put(data.network.networkName, "networkName")
            .put(data.adUnitId, "ad_unit")
            .put(data.revenue, "revenue")
            .put(data.loadedTimestamp - data.requestedTimestamp, "time_request")
            .build().send(sender)
    }

    /**
     * The attempt field is failedCycles plus one, so with no failure counted yet it reports 1, and
     * with two counted it reports 3.
     */
    fun logFailed(properties: LoadCycleProperties) {
        Event.Builder("ad_interstitial_failed")
            .put(properties.impressionId.id, "impression_id")
            .put(properties.mediation.adUnit, "ad_unit")
            .put(properties.failureTracker.failedCycles + 1, "attempt")
            .build().send(sender)
    }

    fun logShowCount(count: Int) {
        Event.Builder("ad_interstitial_show_count")
            .put(count, "count")
            .build().send(sender)
    }

    /**
     * Unlike logCached, the ad unit comes from the caller rather than from the impression data,
     * and it goes under mediator_ad_unit.
     */
    fun logShown(data: ImpressionData, adUnitId: String) {
        Event.Builder("ad_interstitial_shown")
            .put(data.id.id, "impression_id")
            .put(data.network.networkName, "networkName")
            .put(adUnitId, "mediator_ad_unit")
            .put(data.revenue, "revenue")
            .build().send(sender)
    }

    /**
     * Each network attempt becomes name:price:isSuccess:delta, and attempts are joined by ';', so
     * two attempts read like "X:0.5:false:120;Y:0.8:true:300"; no attempts gives an empty string.
     */
    fun logAuctionData(info: WaterfallInfo) {
        Event.Builder("ad_interstitial_waterfall")
            .put(info.impressionId.id, "impression_id")
            .put(info.mediatorAdUnit, "ad_unit")
            .put(info.networkAttempts.joinToString(";") { "${it.networkName}:${it.price}:${it.isSuccess}:${it.delta}" }, "attempts")
            .build().send(sender)
    }

    inner class AttemptLogger {
        fun log(data: AttemptData) {
            data.toEvent("ad_interstitial_attempt").send(sender)
        }
    }
}
