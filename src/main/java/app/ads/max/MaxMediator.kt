/*
 * Adapts AppLovin MAX to the Mediator interface. initialize starts the SDK and emits on
 * initEvents. load creates a MAX rewarded or interstitial ad and suspends until its first load
 * callback. One Callbacks object gives both the load answer and the ad's later life: after
 * onAdLoaded it holds the MaxFullscreen it built and forwards display, click, reward and hide
 * callbacks to it.
 */
package app.ads.max

import adloader.AdLoadResult
import adrequest.AdRequest
import ads.interstitial2.InterstitialListener
import android.app.Activity
import android.content.Context
import app.waterfall.WaterfallInfo
import app.waterfall.WaterfallNetworkAttempt
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import impression.ImpressionData
import interstitial.Interstitial
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import mediator.Mediator
import time.Clock

/** AppLovin MAX as the mediator (MediatorPriorityHigh). */
class MaxMediator(
    private val context: Context,
    private val clock: Clock
) : Mediator {

    override val adNetwork: AdNetwork = AdNetwork.AppLovin

    /**
     * A PublishSubject, so a subscriber that arrives after the SDK finished initializing gets no
     * event; isInitialized covers that case.
     */
    private val inits = PublishSubject.create<Unit>()

    override val initEvents: Observable<Unit> = inits.hide()

    /**
     * Looked up through AppLovinSdk.getInstance on every use, never stored.
     */
    private val sdk: AppLovinSdk
        get() = AppLovinSdk.getInstance(context)

    override fun isInitialized(): Boolean = sdk.isInitialized

    override fun initialize(): Completable = Completable.create { emitter ->
        sdk.initializeSdk {
            // inits emits before the Completable completes, so initEvents subscribers hear of the
            // init first.
            inits.onNext(Unit)
            emitter.onComplete()
        }
    }

    override suspend fun load(
        adType: AdType,
        adUnitId: String,
        request: AdRequest,
        listenerFactory: (ImpressionData) -> InterstitialListener
    ): AdLoadResult<Interstitial> = suspendCancellableCoroutine { continuation ->
        val callbacks = Callbacks(adType, request, listenerFactory) { continuation.resume(it) }
        // Only REWARDED uses a rewarded ad; every other ad type loads an interstitial.
        if (adType == AdType.REWARDED) {
            val rewarded = MaxRewardedAd.getInstance(adUnitId, context)
            rewarded.setListener(callbacks)
            // show and destroy are set before loadAd because onAdLoaded passes their current
            // values into the MaxFullscreen it builds.
            callbacks.show = { placement, activity -> rewarded.showAd(placement, activity) }
            callbacks.destroy = { rewarded.destroy() }
            rewarded.loadAd()
        } else {
            val interstitial = MaxInterstitialAd(adUnitId, context)
            interstitial.setListener(callbacks)
            callbacks.show = { placement, activity -> interstitial.showAd(placement, activity) }
            callbacks.destroy = { interstitial.destroy() }
            interstitial.loadAd()
        }
        // Cancelling the waiting coroutine destroys the MAX ad.
        continuation.invokeOnCancellation { callbacks.destroy() }
    }

    override fun showDebugger() {
        sdk.showMediationDebugger()
    }

    /** Turns one MAX ad's callbacks into the load answer, then into its ad's state. */
    private inner class Callbacks(
        private val adType: AdType,
        private val request: AdRequest,
        private val listenerFactory: (ImpressionData) -> InterstitialListener,
        private val onResult: (AdLoadResult<Interstitial>) -> Unit
    ) : MaxRewardedAdListener {
        /**
         * These do nothing until load replaces them with calls bound to the MAX ad.
         */
        var show: (String, Activity) -> Unit = { _, _ -> }
        var destroy: () -> Unit = {}
        private var ad: MaxFullscreen? = null

        override fun onAdLoaded(maxAd: MaxAd) {
            // The network falls back to AppLovin when fromString does not know MAX's networkName.
            // Revenue is scaled by 1000, so 0.0025 becomes 2.5.
            val data = ImpressionData(
                id = request.impressionId,
                network = AdNetwork.fromString(maxAd.networkName) ?: adNetwork,
                adUnitId = maxAd.adUnitId,
                revenue = maxAd.revenue * 1000,
                requestedTimestamp = request.requestedAt,
                loadedTimestamp = clock.now(),
                creativeId = maxAd.creativeId
            )
            val loaded = MaxFullscreen(data, listenerFactory(data), show, destroy)
            ad = loaded
            // The waterfall has a single entry: the network that filled, marked true, with its
            // request latency.
            val waterfall = WaterfallInfo(
                request.impressionId,
                adType,
                maxAd.adUnitId,
                listOf(
                    WaterfallNetworkAttempt(
                        maxAd.networkName,
                        maxAd.networkPlacement,
                        data.revenue,
                        true,
                        maxAd.requestLatencyMillis
                    )
                )
            )
            onResult(AdLoadResult.Ready(loaded, waterfall))
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // A failed load passes on only MAX's error message.
            onResult(AdLoadResult.Failed(error.message))
        }

        /**
         * Callbacks that arrive before a successful load find ad null and are dropped.
         */
        override fun onAdDisplayed(maxAd: MaxAd) {
            ad?.onShown()
        }

        override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError) {
            ad?.onShowFailed()
        }

        override fun onAdClicked(maxAd: MaxAd) {
            ad?.onClicked()
        }

        override fun onUserRewarded(maxAd: MaxAd, reward: MaxReward) {
            ad?.onRewarded()
        }

        override fun onAdHidden(maxAd: MaxAd) {
            ad?.onClosed()
        }
    }
}
