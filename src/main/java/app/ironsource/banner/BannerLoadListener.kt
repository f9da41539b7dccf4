/*
 * Receives the result of one LevelPlay banner load and resumes the suspended loadAd call with
 * either a BannerLoadError or a BannerSuccess. The AtomicBoolean it shares with the manager's
 * cancellation callback starts true. onAdLoaded clears it first, so a later cleanup leaves the
 * loaded view and its slot alone. onAdLoadFailed calls cleanup while the flag is still true, which
 * frees the slot.
 */
package app.ironsource.banner

import impression.ImpressionId
import app.ironsource.banner.LevelPlayBannerMediatorManager.Companion.cleanupBanner
import com.lorrafen.ads.AdNetwork
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import banner.BannerPosition
import app.banner.BannerTracker
import ads.banner.BannerLoadError
import ads.banner.BannerMediatorParams
import ads.banner.BannerSuccess
import impression.ImpressionData
import ironsource.IronSourceLogger

internal class BannerLoadListener(
    private val ab: AtomicBoolean,
    private val continuation: CancellableContinuation<Any?>,
    private val manager: LevelPlayBannerMediatorManager,
    private val startTime: Long,
    private val id: ImpressionId,
    private val params: BannerMediatorParams,
    private val position: BannerPosition,
    private val view: LevelPlayBannerAdView,
    private val bannerIndex: Int
) : LevelPlayBannerAdViewListener() {

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        // Cleanup runs before resuming, so the index is out of preparedIds and the view is free
        // again by the time the caller sees the error.
        cleanupBanner(manager, ab, view, bannerIndex)

        val result = BannerLoadError(error.errorMessage, null)

        // The isActive guard keeps a cancelled or already resumed continuation from being resumed
        // again.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        // Cleared before anything else, so cleanupBanner from cancellation or a later failure
        // callback no longer releases this view once a LevelPlayBannerAd owns it.
        ab.set(false)
        // Revenue is multiplied by 1000, so 0.002 becomes 2.0. The network falls back to
        // IronSource when AdNetwork.fromString returns null for the reported name.
        val impressionData = ImpressionData(
            id = id,
            network = AdNetwork.fromString(adInfo.adNetwork) ?: AdNetwork.IronSource,
            adUnitId = adInfo.adUnitId,
            revenue = adInfo.revenue * 1000,
            requestedTimestamp = startTime,
            loadedTimestamp = manager.clock.now(),
            creativeId = adInfo.creativeId
        )

        val tracker = BannerTracker(
            impressionData = impressionData,
            position = position,
            realTimeRevenueEnabled = true,
            loadParams = params,
            di = manager.adContext
        )

        // Destroying the ad removes bannerIndex from preparedIds, so a later loadAd can reuse this
        // view.
        val ad = LevelPlayBannerAd(
            bannerView = view,
            impressionData = impressionData,
            tracker = tracker,
            onDestroy = RemoveBannerIndexAction(
                manager = manager,
                index = bannerIndex
            )
        )

        val result = BannerSuccess(
            ad = ad,
            priceFloor = null
        )

        if (continuation.isActive) {
            continuation.resume(result)
        }

        val log = IronSourceLogger
        if (log.enabled) {
            log.logger.log(Level.FINE, "[LevelPlayBannerMediatorManager] banner #$bannerIndex pause")
        }

        // Auto refresh is paused after a successful load, so the view keeps this ad until loadAd
        // resumes refresh for the next load.
        view.pauseAutoRefresh()
    }
}
