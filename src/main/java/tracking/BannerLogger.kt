package tracking

/**
 * What a banner ad reports as its state changes: shown (with its impression), clicked, tapped on
 * its protection, and its revenue.
 */
internal interface BannerLogger {
    fun onImpression()

    fun onClick()

    fun onMisclick(count: Long)

    fun reportRevenue()

    /** A shown banner earns its impression's revenue. */
    fun onShow() {
        reportRevenue()
    }

    /** Trackers that time nothing by the ad's delay ignore it. */
    fun setDelay(delay: Long) {}
}
