/*
 * Wraps a MAX banner view that has loaded, so the shared banner base can show and track it.
 * Destroy clears the view's listener, hides and destroys it, runs the adapter's callback to
 * release it, then runs the base cleanup.
 */
package max

import android.view.View
import app.banner.BannerTracker
import banner.AbstractBannerAd
import com.applovin.mediation.ads.MaxAdView
import impression.ImpressionData

/** A loaded MAX banner in its view; [onDestroy] takes the view away. */
internal class MaxBannerAd(
    bannerView: MaxAdView,
    impressionData: ImpressionData,
    tracker: BannerTracker,
    private val onDestroy: () -> Unit
) : AbstractBannerAd(impressionData, tracker) {

    private var maxView: MaxAdView? = bannerView

    override fun isClickable(): Boolean = true

    override fun canReportLoss(): Boolean = false

    override fun createBannerView(): View? = maxView

    override fun show(): Boolean {
        // After destroy the view is null, so show answers false and leaves the state alone.
        val view = maxView ?: return false
        // The view becomes visible only when the base class accepts this step.
        if (!transitionTo(1)) return false
        view.visibility = View.VISIBLE
        return true
    }

    /** A tap on the shown banner. */
    fun onClicked() {
        transitionTo(2)
    }

    override fun destroy() {
        // The listener is cleared first, so no late MAX callback reaches this ad after the view is
        // gone.
        maxView?.apply {
            setListener(null)
            visibility = View.GONE
            destroy()
        }
        maxView = null
        onDestroy()
        super.destroy()
    }
}
