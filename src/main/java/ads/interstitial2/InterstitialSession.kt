package ads.interstitial2

import adinfo.AdEventInfoProvider
import adlog.BaseAdLogger
import adsession.SessionData
import analytics.AnalyticsService
import analytics.AnalyticsTracker
import time.Clock
import logdi.InterstitialSessionDi

internal class InterstitialSession(
    val session: SessionData,
    di: InterstitialSessionDi
) : BaseAdLogger(AnalyticsService) {

    val clock: Clock = di.clock
    /**
     * Always the shared AnalyticsService object, the same one passed to BaseAdLogger, not taken
     * from di.
     */
    val analytics: AnalyticsTracker = AnalyticsService
    val eventFactory: AdEventInfoProvider = di.eventFactory

    /**
     * Starts at zero, so it reads as zero until something assigns it.
     */
    var lastEventTime: Long = 0
}
