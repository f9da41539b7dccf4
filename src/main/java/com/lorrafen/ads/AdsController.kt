/*
 * Declares the game-facing ad calls by format: banner toggles, placement and height; interstitial
 * and rewarded toggles, cache checks, show calls and streams of the state codes above. It also
 * declares setters for screen, level attempt and remove-ads, and the ANR and crash intervals.
 */
package com.lorrafen.ads

import banner.BannerPosition
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * What the game asks of the ads (AdsPlugin). State codes: interstitial 0 idle, 1 cached, 2 shown,
 * 3 clicked, 4 closed; rewarded the same with 4 completed and 5 closed.
 */
interface AdsController {
    /**
     * AdsManagerImpl returns one cached Completable here, so repeated calls share a single setup
     * run.
     */
    fun initialization(): Completable

    fun enableBanner()
    fun disableBanner()
    fun showBanner(placement: String, position: BannerPosition, verticalOffsetPx: Int)
    fun hideBanner()
    fun bannerHeight(): Int
    fun bannerHeight(availableHeight: Int): Int

    fun enableInterstitial()
    fun disableInterstitial()
    fun interstitialStates(): Observable<Int>
    fun isInterstitialCached(placement: String): Boolean
    fun isInterstitialReady(placement: String): Boolean
    fun showInterstitial(placement: String): Boolean
    fun updateInterDelay()

    fun enableRewarded()
    fun disableRewarded()
    fun rewardedStates(): Observable<Int>
    fun isRewardedCached(placement: String): Boolean
    fun showRewarded(placement: String): Boolean

    fun setAppScreen(screenName: String?)
    fun setLevelAttempt(levelAttempt: Int)
    fun setRemoveAdsPurchased(purchased: Boolean)
    fun trackUserAction()
    fun showMaxMediationDebugger()

    fun lastAnrTimeInterval(): Long
    fun lastCrashTimeInterval(): Long
}
