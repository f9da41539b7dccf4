/*
 * Implements BannerAdapter on LevelPlay with a fixed pool of banner views, which show creates and
 * adds to the host. loadAd takes the first view whose index is not in preparedIds and marks it
 * prepared. It then applies a bid if unitIdProvider returns one, and suspends until
 * BannerLoadListener resumes it. A slot returns to the pool through cleanupBanner on failure or
 * cancellation before load, or through RemoveBannerIndexAction when the loaded ad is destroyed.
 * show must run before loadAd, and unregister destroys every view.
 */
package app.ironsource.banner

import impression.ImpressionId
import ads.banner.BannerAdapter
import ads.banner.BannerError2
import ads.banner.BannerLoadError
import ads.banner.BannerMediatorParams
import android.app.Activity
import banner.BannerHost
import com.ironsource.mediationsdk.IronSource
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import io.reactivex.Observable
import java.util.logging.Level
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import ironsource.IronSourceLogger
import mediator.BannerMediatorArgs
import io.reactivex.Completable

internal class LevelPlayBannerMediatorManager(
    args: BannerMediatorArgs
) : BannerAdapter {

    private val adService = args.adService
    private val adComponents = args.components
    val adContext = adComponents.adContext
    val clock = adContext.clock

    /**
     * Pool size; indices run from 1 to bannerCount, so at most two banners can be loading or
     * loaded at once.
     */
    private val bannerCount = 2

    private val unitIdProvider = args.unitIdProvider
    val featureFlags = adComponents.featureFlags

    /**
     * adStateFlow returns this, which never emits and never completes.
     */
    private val neverFlow: Observable<Unit> = Observable.never()

    override val scope: Completable
        get() = adService.scope

    override val isInitialized: Boolean
        get() = adService.isInitialized()

    override val isReady: Boolean
        get() = isInitialized && adService.getConfig().bannerConfig.isEnabled

    override val adStateFlow: Observable<Unit>
        get() = neverFlow

    /**
     * bannerViews maps each index to its view. preparedIds holds indices that are loading or hold
     * a loaded ad, so a free view is any key not in it.
     */
    val bannerViews = mutableMapOf<Int, LevelPlayBannerAdView>()
    val preparedIds = mutableSetOf<Int>()

    private var registered: Boolean = false
    private var listener: BannerHost? = null

    override fun isLoaded(): Boolean = registered

    /**
     * Calls made while already registered only log a warning. Each registration creates its views
     * with the ad unit from the current banner config.
     */
    override fun show(activity: Activity, banner: BannerHost) {
        if (registered) {
            val log = IronSourceLogger
            if (log.enabled) {
                log.logger.log(Level.WARNING, "[LevelPlayBannerMediatorManager] MediatorManager already registered")
            }
            return
        }

        for (i in 1..bannerCount) {
            val log = IronSourceLogger
            if (log.enabled) {
                log.logger.log(Level.FINE, "[LevelPlayBannerMediatorManager] creating a new banner view #$i")
            }
            val view = LevelPlayBannerAdView(
                activity,
                adService.getConfig().bannerConfig.adUnit
            )
            bannerViews[i] = view
            banner.addView(view)
        }

        listener = banner

        registered = true
    }

    override suspend fun loadAd(id: ImpressionId, params: BannerMediatorParams): Any? {
        val startTime = clock.now()

        // Checks run in order and the first failure wins, so an uninitialized service reports Not
        // initialized even if banners are also disabled.
        val initError = when {
            !isInitialized -> BannerError2(error = "Not initialized.")
            !adService.getConfig().bannerConfig.isEnabled -> BannerError2(error = "Disabled.")
            !isReady -> BannerError2(error = "Limited.")
            !registered -> BannerError2(error = "Not registered.")
            else -> null
        }
        if (initError != null) {
            return initError
        }
        // A null host or a null position returns a load error instead of suspending.
        val host = listener ?: return BannerLoadError("Not registered.", null)
        val position = host.getPosition() ?: return BannerLoadError("Not registered.", null)

        // mutableMapOf keeps insertion order, so index 1 is tried before 2. With both indices
        // prepared, the call returns No Loader.
        val freeEntry = bannerViews.entries.find {
            it.key !in preparedIds
        } ?: return BannerLoadError("No Loader.", null)

        val view = freeEntry.value
        val bannerIndex = freeEntry.key

        // The size is set later by BannerSizeUpdater, when the host calls it back with the sized
        // view.
        host.attachAsync(BannerSizeUpdater(view, this@LevelPlayBannerMediatorManager))
        val log = IronSourceLogger
        if (log.enabled) {
            log.logger.log(Level.FINE, "[LevelPlayBannerMediatorManager] prepare banner view #$bannerIndex")
        }
        // Marked prepared before suspending, so a second loadAd made meanwhile takes the other
        // view.
        preparedIds.add(freeEntry.key)

        // When a bid is returned, it is applied for the banner ad unit before view.loadAd is
        // called. With no bid, loading goes ahead without one.
        unitIdProvider.loadBid()?.let { bid ->
            val adUnitId = unitIdProvider.createAdConfig().getAdUnitId()
            adService.applyBid(IronSource.AD_UNIT.BANNER, adUnitId, bid)
        }

        return suspendCancellableCoroutine { continuation ->
            // Stays true until the banner loads; while true, failure or cancellation releases the view
            val ab = AtomicBoolean(true)

            val listener = BannerLoadListener(
                ab = ab,
                continuation = continuation,
                manager = this,
                startTime = startTime,
                id = id,
                params = params,
                position = position,
                view = view,
                bannerIndex = bannerIndex
            )

            // Registered before loading starts, so cancellation at any point frees the slot unless
            // onAdLoaded has already cleared the flag.
            continuation.invokeOnCancellation(CleanupBannerCallback(this, ab, view, bannerIndex))

            view.setBannerListener(listener)

            val loadLog = IronSourceLogger
            if (loadLog.enabled) {
                loadLog.logger.log(Level.FINE, "[LevelPlayBannerMediatorManager] banner #$bannerIndex resume/load")
            }
            // Refresh is resumed here because both BannerLoadListener and cleanupBanner pause it.
            view.resumeAutoRefresh()
            view.loadAd()
        }
    }

    /**
     * Each view is removed from the current host, loses its listener and is destroyed. After this,
     * loadAd returns Not registered until show runs again.
     */
    override fun unregister() {
        registered = false

        bannerViews.forEach { (_, view) ->
            listener?.removeView(view)
            view.setBannerListener(null)
            view.destroy()
        }
        listener = null

        bannerViews.clear()
    }

    internal companion object {

        /**
         * Does nothing once the flag is false, after onAdLoaded, so a loaded ad keeps its view and
         * slot. Otherwise it pauses refresh, drops the listener and frees the index.
         */
        internal fun cleanupBanner(
            manager: LevelPlayBannerMediatorManager,
            ab: AtomicBoolean,
            view: LevelPlayBannerAdView,
            bannerIndex: Int
        ) {
            if (ab.get()) {
                val log = IronSourceLogger
                if (log.enabled) {
                    log.logger.log(Level.FINE, "[LevelPlayBannerMediatorManager] cleanup banner #$bannerIndex")
                }

                view.pauseAutoRefresh()
                view.setBannerListener(null)
                manager.preparedIds.remove(bannerIndex)
            }
        }
    }
}
