package injection

import analytics.CommonParamsProvider
import time.Clock
import tracking.ImpressionTracker

/** What the banner load analytics need: the clock and the params their events carry. */
internal interface BannerAnalyticsDi {
    val clock: Clock
    val impressionTracker: ImpressionTracker
    val eventLogger: CommonParamsProvider
}
