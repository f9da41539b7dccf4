/*
 * Wraps one loaded LevelPlay banner view as an AbstractBannerAd. It sets its own listener on the
 * view when constructed, and makes the view visible when show succeeds. On destroy it hides the
 * view, drops its reference and frees the view's index in the manager.
 */
package app.ironsource.banner

import android.view.View
import banner.AbstractBannerAd
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import app.banner.BannerTracker
import impression.ImpressionData

internal class LevelPlayBannerAd(
    bannerView: LevelPlayBannerAdView,
    impressionData: ImpressionData,
    tracker: BannerTracker,
    private val onDestroy: RemoveBannerIndexAction
) : AbstractBannerAd(impressionData, tracker) {

    override fun isClickable(): Boolean = true

    override fun canReportLoss(): Boolean = false

    private var levelPlayView: LevelPlayBannerAdView? = bannerView.apply {
        this.setBannerListener(InterstitialDalvaVelListener(this@LevelPlayBannerAd))
    }

    override fun createBannerView(): View? {
        return levelPlayView
    }

    override fun show(): Boolean {
        levelPlayView?.let { view ->
            if (transitionTo(1)) {
                view.alpha = 1f
                view.translationZ = 0f
                view.visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

    override fun destroy() {
        levelPlayView?.apply {
            this.setBannerListener(null)
            alpha = 0f
            translationZ = -1f
        }
        // Nulled so createBannerView and show stop using the view. The view itself is not
        // destroyed here, because the manager destroys it in unregister.
        levelPlayView = null

        onDestroy()
        super.destroy()
    }
}
