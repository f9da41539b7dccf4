package app.rewarded

import ads.interstitial2.InterstitialListener

/** The events of a rewarded ad: those of a full-screen ad, plus the reward. */
interface RewardedAdListener : InterstitialListener {
    fun onFinished(placement: String)

    /** Rewarded ads are never closed by force. */
    override fun onForceClose(placement: String) {}
}
