package app.banner

import tracking.BannerLogger

/** A banner ad's reports as its tracker's events: each impression also reports its revenue. */
internal class BannerTrackerLogger(private val tracker: LatInitCollector) : BannerLogger {

    /** The refresh delay of the banner, ms. */
    @Volatile
    var delay: Long = 0L
        private set

    override fun onShow() {}

    override fun onImpression() {
        tracker.onImpression()
        tracker.reportRevenue()
    }

    override fun onClick() {
        tracker.onClick()
    }

    override fun setDelay(delay: Long) {
        this.delay = delay
    }
}
