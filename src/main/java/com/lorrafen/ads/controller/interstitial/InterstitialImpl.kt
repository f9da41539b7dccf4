/*
 * Tracks one full-screen ad through its lifecycle as an integer state. The state is kept in a
 * volatile field and mirrored to a BehaviorSubject, so observers of getStateFlow get the current
 * state at once and every change after it. show only checks that the ad is READY and has an
 * activity, then hands over to onStart, which subclasses extend to start the network's display.
 * The network then calls the on-methods, which move the state through update and fire the matching
 * listener callback only when the move happened. After destroy, update refuses every change, so no
 * further callbacks reach the listener.
 */
package com.lorrafen.ads.controller.interstitial

import ads.interstitial2.InterstitialListener
import app.rewarded.RewardedAdListener
import android.app.Activity
import impression.ImpressionData
import interstitial.Interstitial
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The state machine of a full-screen ad; the network part shows it (onStart) and reports back
 * through onShown, onClicked, onRewarded, onClosed, onShowFailed and onExpired.
 */
open class InterstitialImpl(
    private val impressionData: ImpressionData,
    private val listener: InterstitialListener
) : Interstitial {

    private val states = BehaviorSubject.createDefault(READY)

    @Volatile
    var state: Int = READY
        private set

    var placement: String = ""
        private set

    override fun getStateFlow(): Observable<Int> = states.hide()

    override fun getImpressionData(): ImpressionData = impressionData

    override fun isReady(): Boolean = state == READY

    override fun isShowing(): Boolean = state == SHOWN || state == CLICKED || state == REWARDED

    override fun isClickable(): Boolean = isShowing()

    override fun isPaused(): Boolean = false

    override fun canReportLoss(): Boolean = false

    override fun show(activity: Activity?, placement: String): Boolean {
        if (state != READY || activity == null) return false
        return onStart(activity, placement)
    }

    /** Records the placement; subclasses then start the network's own show. */
    open fun onStart(activity: Activity, placement: String): Boolean {
        this.placement = placement
        return true
    }

    fun onShown() {
        if (update(SHOWN)) {
            listener.onImpression(placement)
            listener.onRevenue(placement)
        }
    }

    /**
     * Every click while showing reaches the listener, even one whose update is refused: SHOWN
     * followed by two clicks sets CLICKED once but calls onClick twice.
     */
    fun onClicked() {
        if (isShowing()) {
            update(CLICKED)
            listener.onClick(placement)
        }
    }

    /**
     * REWARDED still counts as showing, so a click after the reward still moves the state to
     * CLICKED.
     */
    fun onRewarded() {
        if (isShowing() && update(REWARDED)) (listener as? RewardedAdListener)?.onFinished(placement)
    }

    fun onClosed() {
        if (update(CLOSED)) listener.onClosed(placement)
    }

    fun onShowFailed() {
        if (update(SHOW_FAILED)) listener.onViewFailed(placement)
    }

    fun onExpired() {
        // Expiry counts only before the ad is shown; once it has moved past READY, a late expiry
        // is ignored.
        if (state == READY && update(EXPIRED)) listener.onExpired()
    }

    override fun destroy() {
        if (update(DESTROYED)) states.onComplete()
    }

    @Synchronized
    private fun update(newState: Int): Boolean {
        // Repeating the current state changes nothing, so each on-method fires its listener at
        // most once per state change, and DESTROYED is final.
        if (state == newState || state == DESTROYED) return false
        state = newState
        states.onNext(newState)
        return true
    }

    companion object {
        const val SHOW_FAILED = 1
        const val READY = 2
        const val SHOWN = 3
        const val CLOSED = 4
        const val CLICKED = 5
        const val EXPIRED = 6
        const val DESTROYED = 7
        const val REWARDED = 8
    }
}
