/*
 * Keeps one rewarded ad from the mediator loaded while enabled and turns the ad's state events
 * into the controller's own states. A failed load waits a delay taken from retryDelays by failure
 * count, then tries again; a success resets the count and subscribes to the ad through setAd. When
 * the ad closes, fails to show or ends any other way, it is dropped and destroyed, and the next
 * load starts.
 */
package app.rewarded

import adloader.AdLoadResult
import adrequest.AdRequest
import app.activitytracker.ActivityTracker
import app.storage.AdsPreferences
import com.lorrafen.ads.AdType
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import impression.ImpressionData
import impression.ImpressionId
import interstitial.Interstitial
import interstitial.cycle.ShowTracker
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AdLogger
import mediator.Mediator
import time.Clock
import java.util.logging.Level

/**
 * The rewarded ad of the game: keeps one ad of the mediator's rewarded unit loaded (retrying after
 * a failure with the configured delays) and sends its states (0 idle, 1 cached, 2 shown,
 * 3 clicked, 4 completed, 5 closed).
 */
internal class RewardedControllerImpl(
    private val mediator: Mediator,
    private val activityTracker: ActivityTracker,
    private val settings: AdsPreferences,
    private val showTracker: ShowTracker,
    private val clock: Clock,
    private val trackerFactory: (ImpressionData) -> RewardedAdListener
) {
    /**
     * Replays the latest state to new subscribers, starting from IDLE.
     */
    private val states = BehaviorSubject.createDefault(IDLE)
    /**
     * SupervisorJob keeps the scope alive when one load coroutine fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    var adUnit: String = ""

    @Volatile
    var retryDelays: List<Long> = emptyList()

    @Volatile
    private var enabled = false

    @Volatile
    private var ad: Interstitial? = null
    private var adEvents: Disposable? = null
    private var loadJob: Job? = null
    private var failures = 0

    fun states(): Observable<Int> = states.hide()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Disabling cancels only a running load; a loaded ad stays, but isCached reports false.
        if (enabled) load() else loadJob?.cancel()
    }

    fun isCached(): Boolean = enabled && ad?.isReady == true

    /** Loads when enabled, the mediator is up and no ad is loaded or loading. */
    fun load() {
        // An empty adUnit or an uninitialized mediator means no load. Nothing here retries in
        // those cases, so a later load call is needed.
        if (!enabled || !mediator.isInitialized() || adUnit.isEmpty() || ad != null || loadJob?.isActive == true) return
        loadJob = scope.launch {
            val request = AdRequest(ImpressionId(), clock.now())
            when (val result = mediator.load(AdType.REWARDED, adUnit, request, trackerFactory)) {
                is AdLoadResult.Ready -> {
                    failures = 0
                    setAd(result.ad)
                }
                else -> {
                    if (AdLogger.enabled) AdLogger.logger.log(Level.INFO, "[Rewarded] load failed: $result")
                    // The index is capped at the last delay. With delays [1000, 5000] the waits
                    // are 1000, then 5000 for every later failure. An empty list gives index -1,
                    // so there is no retry.
                    val wait = retryDelays.getOrNull(minOf(failures, retryDelays.size - 1)) ?: return@launch
                    failures++
                    delay(wait)
                    // Cleared because this coroutine is still active; otherwise the guard in load
                    // would return early.
                    loadJob = null
                    load()
                }
            }
        }
    }

    fun show(placement: String): Boolean {
        val current = ad
        if (!isCached() || current == null) return false
        // Shows on the resumed activity, or on the top one when none is resumed.
        return current.show(activityTracker.getResumedActivity() ?: activityTracker.getTopActivity(), placement)
    }

    private fun setAd(newAd: Interstitial?) {
        // The old subscription is disposed first, so a replaced ad's events no longer arrive.
        adEvents?.dispose()
        ad = newAd
        adEvents = newAd?.stateFlow?.subscribe { onAdEvent(newAd, it) }
    }

    private fun onAdEvent(source: Interstitial, event: Int) {
        when (event) {
            InterstitialImpl.READY -> states.onNext(CACHED)
            InterstitialImpl.SHOWN -> {
                settings.rewardedImpressionCount++
                showTracker.onShown()
                states.onNext(SHOWN)
            }
            InterstitialImpl.CLICKED -> states.onNext(CLICKED)
            InterstitialImpl.REWARDED -> states.onNext(COMPLETED)
            else -> {
                // Closed, failed to show or expired: the ad is spent, the next one loads.
                if (event == InterstitialImpl.CLOSED) states.onNext(CLOSED) else states.onNext(IDLE)
                showTracker.onClosed()
                setAd(null)
                // Destroyed after the controller lets go of it, and before the next load starts.
                source.destroy()
                load()
            }
        }
    }

    companion object {
        const val IDLE = 0
        const val CACHED = 1
        const val SHOWN = 2
        const val CLICKED = 3
        const val COMPLETED = 4
        const val CLOSED = 5
    }
}
