/*
 * Runs LevelPlay as the mediator. initialize starts the SDK with the app key and completes on
 * either answer, but emits on initEvents only on success. load creates a rewarded or interstitial
 * LevelPlay ad and attaches one callback object. That object resumes the suspended load with a
 * ready or failed result, then passes the shown ad's events to the MaxFullscreen it built.
 * Cancelling the load destroys the LevelPlay ad.
 */
package app.ironsource.mediator

import adloader.AdLoadResult
import adrequest.AdRequest
import ads.interstitial2.InterstitialListener
import android.app.Activity
import android.content.Context
import app.ads.max.MaxFullscreen
import app.waterfall.WaterfallInfo
import app.waterfall.WaterfallNetworkAttempt
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import impression.ImpressionData
import interstitial.Interstitial
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import mediator.Mediator
import time.Clock

/** ironSource LevelPlay as the mediator (MediatorPriorityLow), with the config's app key. */
class LevelPlayMediator(
    private val context: Context,
    private val clock: Clock,
    private val appKey: () -> String
) : Mediator {

    override val adNetwork: AdNetwork = AdNetwork.IronSource

    /**
     * A PublishSubject replays nothing, so a subscriber sees only the inits that succeed after it
     * subscribes.
     */
    private val inits = PublishSubject.create<Unit>()

    override val initEvents: Observable<Unit> = inits.hide()

    override fun isInitialized(): Boolean = LevelPlay.isInitialized()

    /** Completes once LevelPlay answers, also when it refuses (no app key): its units then fail to load. */
    override fun initialize(): Completable = Completable.create { emitter ->
        LevelPlay.init(context, LevelPlayInitRequest.Builder(appKey()).build(), object : LevelPlayInitListener {
            override fun onInitSuccess(configuration: LevelPlayConfiguration) {
                // Emits before completing, so code chained after initialize already sees the
                // event.
                inits.onNext(Unit)
                emitter.onComplete()
            }

            override fun onInitFailed(error: LevelPlayInitError) {
                // A failed init completes without emitting, so callers cannot tell it from success
                // by the Completable alone.
                emitter.onComplete()
            }
        })
    }

    override suspend fun load(
        adType: AdType,
        adUnitId: String,
        request: AdRequest,
        listenerFactory: (ImpressionData) -> InterstitialListener
    ): AdLoadResult<Interstitial> = suspendCancellableCoroutine { continuation ->
        val ad = if (adType == AdType.REWARDED) LevelPlayRewardedAd(adUnitId) else LevelPlayInterstitialAd(adUnitId)
        // The same callback object serves both ad types; a plain interstitial never reaches
        // onAdRewarded.
        val callbacks = object : LevelPlayRewardedAdListener {
            var loaded: MaxFullscreen? = null

            override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
                // The revenue is multiplied by 1000 to give a per-thousand price, e.g. 0.002
                // becomes 2.0. The network falls back to IronSource when LevelPlay's name is not a
                // known AdNetwork.
                val data = ImpressionData(
                    request.impressionId, AdNetwork.fromString(adInfo.adNetwork) ?: adNetwork, adInfo.adUnitId,
                    adInfo.revenue * 1000, request.requestedAt, clock.now(), adInfo.creativeId
                )
                // Showing and destroying go to the LevelPlay ad, so the wrapper needs no other
                // reference to it.
                val fullscreen = MaxFullscreen(
                    data, listenerFactory(data),
                    { placement: String, activity: Activity -> ad.showAd(activity, placement) },
                    { ad.destroy() }
                )
                // Stored before the load resumes, so display and click events that follow reach
                // the wrapper.
                loaded = fullscreen
                // The waterfall holds a single attempt: the network that filled, with the revenue
                // already scaled.
                val waterfall = WaterfallInfo(
                    request.impressionId, adType, adInfo.adUnitId,
                    listOf(WaterfallNetworkAttempt(adInfo.adNetwork, adInfo.instanceId, data.revenue, true, 0L))
                )
                continuation.resume(AdLoadResult.Ready(fullscreen, waterfall))
            }

            override fun onAdLoadFailed(error: LevelPlayAdError) {
                // A failed load carries only LevelPlay's error message.
                continuation.resume(AdLoadResult.Failed(error.errorMessage))
            }

            override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
                loaded?.onShown()
            }

            override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo?) {
                loaded?.onShowFailed()
            }

            override fun onAdClicked(adInfo: LevelPlayAdInfo) {
                loaded?.onClicked()
            }

            override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
                loaded?.onRewarded()
            }

            override fun onAdClosed(adInfo: LevelPlayAdInfo) {
                loaded?.onClosed()
            }
        }
        if (ad is LevelPlayRewardedAd) ad.setListener(callbacks) else ad.setListener(callbacks)
        ad.loadAd()
        // Cancelling the waiting coroutine destroys the ad, so a late answer does not produce an
        // ad that nobody uses.
        continuation.invokeOnCancellation { ad.destroy() }
    }

    /** LevelPlay has no MAX debugger. */
    override fun showDebugger() {}
}
