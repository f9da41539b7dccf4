/*
 * Wraps an optional interstitial listener, forwarding its video-completed callback and then
 * reporting a metrics event for the same ad. The ad id can be replaced through setAdId, so each
 * report carries whichever id was set last, and a null listener still gets the report.
 */
package ads.interstitial

import android.view.View

import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdListener

import events.VideoCompletedEvent
import metrics.MetricsEventBuilder
import reporting.MetricsReporter

internal class InterstitialAdWrapper(
    private var adId: String?,
    private val interstitialListener: DTBAdInterstitialListener?
) : InterstitialDalvaVelListener(
    interstitialListener
), DTBAdInterstitialListener {
    override fun getAdId(): String? {
        return adId
    }

    override val listener: DTBAdListener?
        get() = interstitialListener

    override fun setAdId(adId: String?) {
        this.adId = adId
    }

    override fun onVideoCompleted(view: View?) {
        // The time is taken before the listener runs, so the event records when the callback
        // arrived rather than when the listener finished.
        val ts = System.currentTimeMillis()
        if (interstitialListener != null) {
            interstitialListener.onVideoCompleted(view)
        }
        val builder = MetricsEventBuilder()
        builder.withAdId(adId)
        builder.event.videoCompleted = VideoCompletedEvent(ts)
        MetricsReporter.report(adId, builder)
    }

}
