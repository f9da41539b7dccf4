/*
 * Reports the life of one loaded banner through BannerLogger callbacks: impression, click,
 * misclick and real-time revenue. Each instance is bound to a single impressionData, position and
 * set of load params, and every event carries impression, common and banner-info params plus
 * placement and place. onImpression records lastImpressionTime, which onClick uses as the start of
 * its time_1s. reportRevenue sends a RevenueEvent only when realTimeRevenueEnabled was true at
 * construction.
 */
package app.banner

import analytics.CommonParamsProvider
import android.os.Bundle
import app.time.formatRemaining
import banner.BannerLoadParams
import banner.BannerPosition
import com.lorrafen.ads.analyticsName
import com.lorrafen.analytics.event.Event as AnalyticsEvent
import app.analytics.EventSender as EventRouter
import impression.ImpressionData as BannerImpressionData
import injection.BannerTrackerDi
import revenue.RevenueEvent
import time.Clock
import tracking.BannerLogger
import tracking.ImpressionTracker
import kotlin.math.roundToLong

internal class BannerTracker(
    private val impressionData: BannerImpressionData,
    private val position: BannerPosition,
    private val realTimeRevenueEnabled: Boolean,
    loadParams: BannerLoadParams,
    di: BannerTrackerDi
) : BannerLogger {

    private val clock: Clock = di.clock
    private val eventRouter: EventRouter = di.eventRouter
    private val impressionTracker: ImpressionTracker = di.impressionTracker
    private val eventLogger: CommonParamsProvider = di.eventLogger

    private val placement = loadParams.placement
    private val bannerInfo = loadParams.bannerInfo

    /**
     * Written by onImpression and read by onClick. It stays 0 until the first impression, and a
     * repeated impression resets it.
     */
    private var lastImpressionTime = 0L

    override fun onImpression() {
        lastImpressionTime = clock.now()
        AnalyticsEvent.Builder("ad_banner_impression")
            .run {
                impressionTracker.addImpressionParams(this, impressionData)
                eventLogger.addParams(this)
                bannerInfo.decorate(this)
                addParam(position.place, "place")
                addParam(placement, "placement")
                // Time from the banner's load to this impression.
                addParam(formatRemaining(impressionData.loadedTimestamp, clock.now(), 4), "time_1s")
                // Time the ad took from request to load, with both stamps taken from
                // impressionData.
                addParam(
                    formatRemaining(impressionData.requestedTimestamp, impressionData.loadedTimestamp, 4),
                    "time_request_1s"
                )
                build().send(eventRouter)
            }
    }

    override fun onClick() {
        AnalyticsEvent.Builder("ad_banner_click")
            .run {
                impressionTracker.addImpressionParams(this, impressionData)
                eventLogger.addParams(this)
                bannerInfo.decorate(this)
                addParam(placement, "placement")
                addParam(position.place, "place")
                // Measured from the latest impression, or from 0 if no impression has been seen.
                addParam(formatRemaining(lastImpressionTime, clock.now(), 4), "time_1s")
                build().send(eventRouter)
            }
    }

    /**
     * count is treated as milliseconds and written straight into the bundle as time_1s instead of
     * going through formatRemaining. For example, 1499 gives 1 and 2500 gives 3, because
     * roundToLong rounds halves up.
     */
    override fun onMisclick(count: Long) {
        AnalyticsEvent.Builder("ad_banner_misclick")
            .run {
                impressionTracker.addImpressionParams(this, impressionData)
                eventLogger.addParams(this)
                bannerInfo.decorate(this)
                addParam(placement, "placement")
                addParam(position.place, "place")
                // milliseconds rounded to whole seconds
                bundle.putLong("time_1s", (count / 1000.0).roundToLong())
                build().send(eventRouter)
            }
    }

    override fun reportRevenue() {
        // Nothing is sent when real-time revenue was disabled for this banner.
        if (!realTimeRevenueEnabled) return

        // impressionData.revenue is divided by 1000, so 2.5 becomes 0.0025. It is reported in USD
        // with an empty Bundle and the ad type's analytics name.
        val revenueEvent = RevenueEvent(
            RevenueEvent.Type.REAL_TIME_REVENUE,
            "adjust_revenue_token",
            Bundle(),
            impressionData.revenue / 1000.0,
            "USD",
            impressionData.network.networkName,
            impressionData.adUnitId,
            placement,
            analyticsName(impressionTracker.adType)
        )
        eventRouter.send(revenueEvent)
    }

}
