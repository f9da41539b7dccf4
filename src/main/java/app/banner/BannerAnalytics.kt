/*
 * Sends the banner request, failure and load analytics events. Each event is built in the same
 * order: impression params, then common params, then request or banner info, and it is then sent
 * through the shared event sender. onBannerRequest stamps lastRequestTime. onBannerFailed and
 * onBannerLoaded measure their time_1s from that stamp, so they are meaningful only after a
 * request.
 */
package app.banner

import ads.banner2.BannerInfoProvider
import analytics.BaseAnalytics
import analytics.CommonParamsProvider
import app.time.formatRemaining
import bannerrequest.BannerRequestData
import com.lorrafen.analytics.event.Event as AnalyticsEvent
import app.analytics.EventSender as DefaultEventRouter
import app.analytics.EventSender as EventRouter
import impression.ImpressionData
import injection.BannerAnalyticsDi
import app.storage.AdsPreferences as BannerSettings
import time.Clock
import tracking.ImpressionTracker

internal class BannerAnalytics(
    private val settings: BannerSettings,
    di: BannerAnalyticsDi
) : BaseAnalytics(DefaultEventRouter) {

    private val clock: Clock = di.clock
    /**
     * Both import aliases name app.analytics.EventSender, so this is the same object handed to
     * BaseAnalytics; the di bundle supplies no router here.
     */
    private val eventSink: EventRouter = DefaultEventRouter
    private val impressionTracker: ImpressionTracker = di.impressionTracker
    private val eventLogger: CommonParamsProvider = di.eventLogger

    /**
     * Clock reading of the latest onBannerRequest. It stays 0 until the first request, and each
     * new request overwrites it, so overlapping requests all measure from the most recent one.
     */
    private var lastRequestTime = 0L

    fun onBannerRequest(analyticsData: BannerRequestData) {
        lastRequestTime = clock.now()

        AnalyticsEvent.Builder("ad_banner_request").apply {
            // null because no impression exists yet when the request is made.
            impressionTracker.addImpressionParams(this, null)
            eventLogger.addParams(this)
            analyticsData.addParams(this)
            build().send(eventSink)
        }
    }

    fun onBannerFailed(analyticsData: BannerRequestData) {
        AnalyticsEvent.Builder("ad_banner_failed").apply {
            impressionTracker.addImpressionParams(this, null)
            eventLogger.addParams(this)
            analyticsData.addParams(this)
            // Elapsed time from the last request to now, formatted by formatRemaining with 4
            // passed through.
            addParam(formatRemaining(lastRequestTime, clock.now(), 4), "time_1s")
            build().send(eventSink)
        }
    }

    fun onBannerLoaded(impressionData: ImpressionData, bannerInfo: BannerInfoProvider) {
        AnalyticsEvent.Builder("ad_banner_loaded").apply {
            impressionTracker.addImpressionParams(this, impressionData)
            eventLogger.addParams(this)
            bannerInfo.decorate(this)
            addParam(formatRemaining(lastRequestTime, clock.now(), 4), "time_1s")
            build().send(eventSink)
        }
    }

}
