package app.ironsource.banner

import ad.AdId
import app.ironsource.banner.LevelPlayBannerMediatorManager.Companion.cleanupBanner
import com.lorrafen.ads.AdType
import com.lorrafen.ads.Revenue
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
import levelplay.ImpressionData
import ironsource.IronSourceLogger

internal class BannerLoadListener(
    private val ab: AtomicBoolean,
    private val continuation: CancellableContinuation<Any?>,
    private val manager: LevelPlayBannerMediatorManager,
    private val startTime: Long,
    private val id: AdId,
    private val params: BannerMediatorParams,
    private val position: BannerPosition,
    private val view: LevelPlayBannerAdView,
    private val bannerIndex: Int
) : LevelPlayBannerAdViewListener() {

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        // Frees the slot before reporting the failure, so the view is available for the next load.
        cleanupBanner(manager, ab, view, bannerIndex)

        val result = BannerLoadError(error.errorMessage, null)

        // Guards against resuming after cancellation or resuming a second time.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        // Clearing the flag first means a later cancellation cannot release a slot that the loaded
        // ad now owns.
        ab.set(false)
        // Revenue is scaled by 1000, so 0.002 becomes 2.
        val impressionData = ImpressionData(
            type = AdType.BANNER,
            adId = id,
            loadTime = startTime,
            showTime = manager.clock.now(),
            impressionRevenue = Revenue(adInfo.revenue * 1000),
            adUnitId = adInfo.adUnitId,
            instanceId = adInfo.instanceId,
            instanceName = adInfo.instanceName,
            creativeId = adInfo.creativeId,
            adNetwork = adInfo.adNetwork
        )

        val tracker = BannerTracker(
            impressionData = impressionData,
            position = position,
            isPreBid = true,
            params = params,
            context = manager.adContext
        )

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
            banner = ad,
            insets = null
        )

        if (continuation.isActive) {
            continuation.resume(result)
        }

        // The slot is freed only when the ad is destroyed, through RemoveBannerIndexAction.
        val log = IronSourceLogger
        if (log.enabled) {
            log.logger.log(Level.FINE, "[LevelPlayBannerMediatorManager] banner #$bannerIndex pause")
        }

        // Refresh stays paused after a load, so the delivered banner is not swapped out. The next
        // load of this view resumes it.
        view.pauseAutoRefresh()
    }
}
