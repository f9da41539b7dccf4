package tracking

/** What a banner ad reports of itself: shown, counted impression, click, and its refresh delay. */
interface BannerLogger {
    fun onShow()
    fun onImpression()
    fun onClick()
    fun setDelay(delay: Long)
}
