/*
 * Bridges the shared banner flow to MAX. Show only records the container. Each loadAd builds a
 * fresh invisible MAX view inside it, attaches any Amazon bid, and suspends until MAX answers. The
 * adapter tracks every view it created in views until one of these removes it: a failure, a
 * cancellation, its ad's destroy, or unregister. Release keeps views and the container in step. A
 * successful load emits on adStateFlow and resumes with a MaxBannerAd wrapping the view.
 */
package max

import ads.banner.BannerAdapter
import ads.banner.BannerError2
import ads.banner.BannerLoadError
import ads.banner.BannerMediatorParams
import ads.banner.BannerSuccess
import android.app.Activity
import android.view.View
import app.amazon.BidResponse
import app.banner.BannerTracker
import banner.BannerHost
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.lorrafen.ads.AdNetwork
import impression.ImpressionData
import impression.ImpressionId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.logging.Level
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import maxdi.MaxBannerDi

/**
 * The banner through MAX (the high mediator): show registers the container, each load puts a new
 * MAX banner view of the config's banner unit into it, with the Amazon bid if one comes. A view
 * that fails, or whose ad is destroyed, leaves the container.
 */
internal class MaxBannerAdapter(di: MaxBannerDi) : BannerAdapter {

    private val adService = di.adService
    private val unitIdProvider = di.unitIdProvider
    private val adContext = di.components.adContext

    /**
     * Emits on each successful load; it is exposed only through hide(), so callers can subscribe
     * but not push.
     */
    private val loaded = PublishSubject.create<Unit>()

    override val scope: Completable
        get() = adService.scope

    override val isInitialized: Boolean
        get() = adService.isInitialized()

    override val isReady: Boolean
        get() = isInitialized && adService.getConfig().bannerConfig.isEnabled

    /** Emits once for each banner loaded. */
    override val adStateFlow: Observable<Unit>
        get() = loaded.hide()

    private var host: BannerHost? = null
    /**
     * Views created by loadAd that still sit in the container; membership decides whether release
     * or cancellation still has work to do.
     */
    private val views = mutableSetOf<MaxAdView>()

    /**
     * Loaded here means a container is registered, not that an ad is ready.
     */
    override fun isLoaded(): Boolean = host != null

    override fun show(activity: Activity, bannerContainer: BannerHost) {
        // A second show while registered is ignored with a warning; unregister must run before a
        // new container can be taken.
        if (host != null) {
            if (MaxLogger.enabled) MaxLogger.logger.log(Level.WARNING, "[MaxBannerAdapter] already registered")
            return
        }
        host = bannerContainer
    }

    override suspend fun loadAd(adData: ImpressionId, settings: BannerMediatorParams): Any? {
        val startTime = adContext.clock.now()
        // The checks run in this order, so an uninitialised SDK reports "Not initialized." even
        // when the banner is also disabled.
        val initError = when {
            !isInitialized -> BannerError2(error = "Not initialized.")
            !adService.getConfig().bannerConfig.isEnabled -> BannerError2(error = "Disabled.")
            host == null -> BannerError2(error = "Not registered.")
            else -> null
        }
        if (initError != null) return initError
        // A mutable property isn't smart-cast by the earlier check, so host is read again; the
        // fallback covers it turning null in between.
        val container = host ?: return BannerLoadError("Not registered.", null)
        val position = container.getPosition()

        val view = MaxAdView(adService.getConfig().bannerConfig.adUnit, container.context)
        // The view stays invisible until MaxBannerAd.show makes it visible.
        view.visibility = View.INVISIBLE
        views += view
        container.addView(view)

        // An Amazon bid takes part in this load through the view's extra parameter.
        val bid = unitIdProvider.loadBid()
        if (bid is BidResponse.Success) view.setLocalExtraParameter("amazon_ad_response", bid.response)

        return suspendCancellableCoroutine { continuation ->
            view.setListener(object : MaxAdViewAdListener {
                var ad: MaxBannerAd? = null

                override fun onAdLoaded(maxAd: MaxAd) {
                    // The network falls back to AppLovin when its name doesn't map; revenue is
                    // scaled by 1000, so 0.0015 is stored as 1.5.
                    val impressionData = ImpressionData(
                        id = adData,
                        network = AdNetwork.fromString(maxAd.networkName) ?: AdNetwork.AppLovin,
                        adUnitId = maxAd.adUnitId,
                        revenue = maxAd.revenue * 1000,
                        requestedTimestamp = startTime,
                        loadedTimestamp = adContext.clock.now(),
                        creativeId = maxAd.creativeId
                    )
                    val tracker = BannerTracker(impressionData, position, true, settings, adContext)
                    // The ad's destroy callback releases this view from views and from the
                    // container.
                    val banner = MaxBannerAd(view, impressionData, tracker) { release(view) }
                    ad = banner
                    loaded.onNext(Unit)
                    // If onAdLoaded runs again on the same view, ad is replaced and loaded emits
                    // again, but a continuation that has already resumed is left alone.
                    if (continuation.isActive) continuation.resume(BannerSuccess(banner, null))
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    // Once an ad has loaded, later failures on this view are ignored, so a failure
                    // can't remove a banner that is already in use.
                    if (ad != null) return
                    release(view)
                    view.destroy()
                    if (continuation.isActive) continuation.resume(BannerLoadError(error.message, null))
                }

                override fun onAdClicked(maxAd: MaxAd) {
                    // A click before any load has no ad and is dropped.
                    ad?.onClicked()
                }

                override fun onAdDisplayed(maxAd: MaxAd) = Unit

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) = Unit

                override fun onAdHidden(maxAd: MaxAd) = Unit
            })
            // A load cancelled before its answer takes its view away.
            continuation.invokeOnCancellation {
                // Cleanup is posted to the view's thread; the membership check skips a view that a
                // failure or unregister has already released, so it is not destroyed twice.
                view.post {
                    if (view in views) {
                        release(view)
                        view.destroy()
                    }
                }
            }
            // The load starts only after the listener and the cancellation hook are in place, so
            // no answer is missed.
            view.loadAd()
        }
    }

    private fun release(view: MaxAdView) {
        // Removing only when the set held the view makes release safe to repeat; after unregister,
        // host is null and nothing is removed.
        if (views.remove(view)) host?.removeView(view)
    }

    override fun unregister() {
        // Iterates over a copy because release removes from views during the loop.
        views.toList().forEach { view ->
            release(view)
            view.setListener(null)
            view.destroy()
        }
        // Clearing host makes isLoaded false and lets show register a container again.
        host = null
    }
}
