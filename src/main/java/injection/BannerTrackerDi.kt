package injection

import adinfo.AdEventInfoProvider
import analytics.CommonParamsProvider
import app.analytics.EventSender
import time.Clock

/** What a banner's tracker sends through. */
class BannerTrackerDi(
    val clock: Clock,
    val eventRouter: EventSender,
    val impressionTracker: AdEventInfoProvider,
    val eventLogger: CommonParamsProvider
)
