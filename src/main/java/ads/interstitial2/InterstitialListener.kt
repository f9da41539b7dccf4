/*
 * Interstitial lifecycle callbacks; each takes the placement except onStateFix, which takes an
 * issue, and onExpired, which takes nothing.
 */
package ads.interstitial2

interface InterstitialListener {
    fun onClick(placement: String)
    fun onImpression(placement: String)
    fun onViewFailed(placement: String)
    fun onStateFix(issue: String)
    fun onClosed(placement: String)
    fun onRevenue(placement: String)
    fun onExpired()
    fun onForceClose(placement: String)
}
