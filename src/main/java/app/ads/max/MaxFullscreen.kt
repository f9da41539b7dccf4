/*
 * Binds a loaded MAX ad to the app's InterstitialImpl. The MAX show and destroy calls come in as
 * lambdas and are run after the parent's own steps.
 */
package app.ads.max

import ads.interstitial2.InterstitialListener
import android.app.Activity
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import impression.ImpressionData

/** A loaded MAX interstitial or rewarded ad. */
class MaxFullscreen(
    impressionData: ImpressionData,
    listener: InterstitialListener,
    private val showAd: (String, Activity) -> Unit,
    private val destroyAd: () -> Unit
) : InterstitialImpl(impressionData, listener) {

    override fun onStart(activity: Activity, placement: String): Boolean {
        // MAX is asked to show only when the parent's onStart accepts; otherwise false is returned
        // and MAX is never called.
        if (!super.onStart(activity, placement)) return false
        showAd(placement, activity)
        return true
    }

    override fun destroy() {
        super.destroy()
        destroyAd()
    }
}
