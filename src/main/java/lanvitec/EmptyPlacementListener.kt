/*
 * Implements every InterstitialListener callback as a no-op, so an interstitial built with it
 * reports its placement and expiry events to nobody.
 */
package lanvitec

import ads.interstitial2.InterstitialListener

internal class EmptyPlacementListener : InterstitialListener {

    override fun onViewFailed(placement: String) {}
    override fun onImpression(placement: String) {}
    override fun onClick(placement: String) {}
    override fun onRevenue(placement: String) {}
    override fun onForceClose(placement: String) {}
    override fun onStateFix(placement: String) {}
    override fun onClosed(placement: String) {}
    override fun onExpired() {}
}
