package rewarded

/** Told when a rewarded cross-promo campaign is shown, earns its reward and is closed. */
interface RewardedListener {
    fun onShow()
    fun onClose()
    fun onReward()
}
