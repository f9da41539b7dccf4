package app.banner

import ads.banner2.BannerHeightController
import ads.banner2.BannerInfoProvider
import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.widget.FrameLayout
import app.activitytracker.ActivityTracker
import app.ads.max.MaxBannerAd
import banner.BannerContainerImpl
import banner.BannerContainerSnapshot
import banner.BannerLoadParams
import banner.BannerPosition
import banner.PlayableViewModel
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.lorrafen.ads.AdNetwork
import config.BannerConfig
import impression.ImpressionData
import impression.ImpressionId
import injection.BannerTrackerDi
import logging.AdLogger
import timing.TimeSource
import java.util.logging.Level

/**
 * The banner of the game: loads the mediator's banner unit once enabled and shows it in a
 * container at the top or bottom of the resumed activity.
 */
internal class BannerControllerImpl(
    private val activityTracker: ActivityTracker,
    private val heightController: BannerHeightController,
    private val trackerDi: BannerTrackerDi,
    private val timeSource: TimeSource
) {
    @Volatile
    var adUnit: String = ""

    @Volatile
    var protection = BannerConfig(false, BannerConfig.ProtectionPlacement.RIGHT, 0)

    private val playable = PlayableViewModel()
    private val bannerInfo = BannerInfoProvider()
    private var enabled = false
    private var ad: MaxBannerAd? = null
    private var loading: MaxAdView? = null
    private var container: BannerContainerImpl? = null
    private var request: Request? = null

    private class Request(val placement: String, val position: BannerPosition, val offset: Int)

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            hide()
            loading?.destroy()
            loading = null
            ad?.destroy()
            ad = null
        }
    }

    fun show(placement: String, position: BannerPosition, offsetPx: Int) {
        if (!enabled) return
        val activity = activityTracker.getResumedActivity() ?: return
        request = Request(placement, position, offsetPx)
        val loaded = ad
        if (loaded == null) {
            load(activity, placement)
        } else {
            attach(activity, loaded)
        }
    }

    fun hide() {
        request = null
        ad?.let { it.bannerView?.visibility = View.GONE; it.transitionTo(0) }
        playable.onHidden()
        container?.detach()
        container = null
    }

    fun height(): Int = heightController.getBannerSize().height

    fun height(availableHeight: Int): Int {
        val activity = activityTracker.getResumedActivity() ?: return height()
        return heightController.calculateHeight(ContextWrapper(activity), availableHeight)
    }

    private fun load(activity: Activity, placement: String) {
        if (loading != null || adUnit.isEmpty()) return
        val requestedAt = timeSource.now()
        val view = MaxAdView(adUnit, activity)
        loading = view
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                loading = null
                val data = ImpressionData(
                    ImpressionId(), AdNetwork.fromString(maxAd.networkName) ?: AdNetwork.AppLovin,
                    maxAd.adUnitId, maxAd.revenue * 1000, requestedAt, timeSource.now(), maxAd.creativeId
                )
                val current = request
                val tracker = BannerTracker(
                    data, current?.position ?: BannerPosition.BOTTOM, true,
                    BannerLoadParams(current?.placement ?: placement, bannerInfo), trackerDi
                )
                val loaded = MaxBannerAd(data, BannerTrackerLogger(tracker), view)
                ad = loaded
                activityTracker.getResumedActivity()?.let { if (request != null) attach(it, loaded) }
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                loading = null
                if (AdLogger.enabled) AdLogger.logger.log(Level.INFO, "[Banner] load failed: $error")
            }

            override fun onAdClicked(maxAd: MaxAd) {
                ad?.onClicked()
            }

            override fun onAdDisplayed(maxAd: MaxAd) {}
            override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError) {}
            override fun onAdHidden(maxAd: MaxAd) {}
            override fun onAdExpanded(maxAd: MaxAd) {}
            override fun onAdCollapsed(maxAd: MaxAd) {}
        })
        view.loadAd()
    }

    /** Puts the banner into a container at the asked position, made anew when the position changes. */
    private fun attach(activity: Activity, banner: MaxBannerAd) {
        val asked = request ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val height = height()
        val wanted = BannerContainerSnapshot(activity.hashCode(), content.hashCode(), height, asked.offset, asked.position)
        var host = container
        if (host == null || host.snapshot() != wanted) {
            host?.detach()
            host = BannerContainerImpl(content, height, asked.offset, asked.position, playable, protection)
            container = host
        }
        val view = banner.bannerView ?: return
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        host.addView(view)
        view.visibility = View.VISIBLE
        banner.updateLayoutHeight(heightController)
        banner.show()
        playable.onShown(banner.impressionData, view)
    }
}
