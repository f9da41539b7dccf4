package app.banner

/** The events of one shown banner: impression, click, mis-click (after [count] ms) and its revenue. */
internal interface LatInitCollector {
    fun onImpression()
    fun onClick()
    fun onMisclick(count: Long)
    fun reportRevenue()
}
