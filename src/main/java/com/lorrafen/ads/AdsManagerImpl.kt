package com.lorrafen.ads

import android.content.Context
import banner.BannerPosition
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject

/**
 * The ads controller that AdsManager hands out.
 */
internal class AdsManagerImpl(private val context: Context) : AdsController {

    private val initialized = CompletableSubject.create()
    private val interstitialState = BehaviorSubject.createDefault(0)
    private val rewardedState = BehaviorSubject.createDefault(0)

    override fun initialization(): Completable = initialized.hide()

    override fun enableBanner() {}
    override fun disableBanner() {}
    override fun showBanner(placement: String, position: BannerPosition, verticalOffsetPx: Int) {}
    override fun hideBanner() {}
    override fun bannerHeight(): Int = 0
    override fun bannerHeight(availableHeight: Int): Int = 0

    override fun enableInterstitial() {}
    override fun disableInterstitial() {}
    override fun interstitialStates(): Observable<Int> = interstitialState.hide()
    override fun isInterstitialCached(placement: String): Boolean = false
    override fun isInterstitialReady(placement: String): Boolean = false
    override fun showInterstitial(placement: String): Boolean = false
    override fun updateInterDelay() {}

    override fun enableRewarded() {}
    override fun disableRewarded() {}
    override fun rewardedStates(): Observable<Int> = rewardedState.hide()
    override fun isRewardedCached(placement: String): Boolean = false
    override fun showRewarded(placement: String): Boolean = false

    override fun setAppScreen(screenName: String?) {}
    override fun setLevelAttempt(levelAttempt: Int) {}
    override fun setRemoveAdsPurchased(purchased: Boolean) {}
    override fun trackUserAction() {}
    override fun showMaxMediationDebugger() {}

    override fun lastAnrTimeInterval(): Long = -1L
    override fun lastCrashTimeInterval(): Long = -1L
}
