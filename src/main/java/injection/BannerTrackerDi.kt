package injection

import analytics.CommonParamsProvider
import app.analytics.EventSender
import time.Clock
import tracking.ImpressionTracker

/** What a banner's tracker needs: the clock, where events go, and the params they carry. */
internal interface BannerTrackerDi {
    val clock: Clock
    val eventRouter: EventSender
    val impressionTracker: ImpressionTracker
    val eventLogger: CommonParamsProvider
}
