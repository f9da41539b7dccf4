/*
 * Exposes the ad controller to Unity as static methods, each forwarding to the controller returned
 * by AdsManager.get() and passing results back as plain values or Unity messages. Initialization
 * and the interstitial and rewarded state streams are observed on PluginScheduler.scheduler before
 * a UnityMessage is sent. Each state stream is held in one nullable Disposable guarded by its own
 * lock. Repeated enable calls therefore share a single subscription, and disable disposes it so
 * that a later enable subscribes afresh.
 */
package com.lorrafen.ads.unity

import androidx.annotation.Px
import banner.BannerPosition
import com.lorrafen.ads.AdsManager
import com.lorrafen.ads.AdsController
import com.lorrafen.unity.JsonParams
import com.lorrafen.unity.PluginScheduler
import com.lorrafen.unity.UnityMessage
import logging.AdLogger
import java.util.logging.Level
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

object AdsPlugin {

    /**
     * This is a getter, so every access asks AdsManager for the controller instead of caching one.
     */
    private val adsController: AdsController
        get() = AdsManager.get()

    /**
     * Non-null only while an interstitial state subscription is active; it is read and written
     * only inside interstitialLock.
     */
    private var interstitialSubscription: Disposable? = null
    private val interstitialLock = Any()

    /**
     * Same role as interstitialSubscription, for rewarded states under rewardedLock.
     */
    private var rewardedSubscription: Disposable? = null
    private val rewardedLock = Any()

    @JvmStatic
    fun AdsInit(params: String) {
        val jsonParams = JsonParams.parse(params, "couldn't parse init params")

        // The log level changes only when the params contain a logs key. Without that key the
        // current level is kept, and a false value switches logging off.
        if (jsonParams.hasValue("logs")) {
            val logsEnabled = jsonParams.getBoolean("logs", false)
            val logLevel = if(logsEnabled) Level.ALL else Level.OFF
            AdLogger.setLogLevel(logLevel)
        }

        // EASdkInitialized is sent to Unity only when initialization completes.
        adsController.initialization()
            .observeOn(PluginScheduler.scheduler)
            .subscribeBy(
                onComplete = {
                    UnityMessage("EASdkInitialized").send()
                }
            )
    }

    @JvmStatic
    fun DisableBanner() {
        adsController.disableBanner()
    }

    @JvmStatic
    fun DisableInterstitial() {
        // Disabling under the lock stops the forwarding of interstitial states and clears the
        // field, so the next EnableInterstitial creates a new subscription.
        synchronized(interstitialLock) {
            adsController.disableInterstitial()
            interstitialSubscription?.dispose()
            interstitialSubscription = null
        }
    }

    @JvmStatic
    fun DisableRewarded() {
        synchronized(rewardedLock) {
            adsController.disableRewarded()
            rewardedSubscription?.dispose()
            rewardedSubscription = null
        }
    }

    @JvmStatic
    fun EnableBanner() {
        adsController.enableBanner()
    }

    @JvmStatic
    fun EnableInterstitial() {
        synchronized(interstitialLock) {
            adsController.enableInterstitial()

            // The null check keeps a single subscription: calling EnableInterstitial twice
            // subscribes once, while Disable followed by Enable subscribes again.
            if (interstitialSubscription == null) {
                interstitialSubscription = adsController.interstitialStates()
                    .observeOn(PluginScheduler.scheduler)
                    // Int state codes are mapped to the names sent to Unity
                    .map {
                        when (it) {
                            0 -> "idle"
                            1 -> "cached"
                            2 -> "shown"
                            3 -> "clicked"
                            4 -> "closed"
                            else -> "UNKNOWN"
                        }
                    }
                    .subscribeBy(
                        onError = { throwable ->
                            AdLogger.logger.log(Level.SEVERE, throwable) {
                                "Error received in stream EAInterstitialStateChanged"
                            }
                        },
                        onNext = { state ->
                            UnityMessage("EAInterstitialStateChanged")
                                .put("state", state)
                                .send()
                        }
                    )
            }
        }
    }

    @JvmStatic
    fun EnableRewarded() {
        synchronized(rewardedLock) {
            adsController.enableRewarded()

            if (rewardedSubscription == null) {
                rewardedSubscription = adsController.rewardedStates()
                    .observeOn(PluginScheduler.scheduler)
                    // Int state codes are mapped to the names sent to Unity
                    .map {
                        // Rewarded codes differ from interstitial ones: here 4 is completed and 5
                        // is closed, whereas interstitial uses 4 for closed. Any other code is
                        // sent as UNKNOWN.
                        when (it) {
                            0 -> "idle"
                            1 -> "cached"
                            2 -> "shown"
                            3 -> "clicked"
                            4 -> "completed"
                            5 -> "closed"
                            else -> "UNKNOWN"
                        }
                    }
                    .subscribeBy(
                        onError = { throwable ->
                            AdLogger.logger.log(Level.SEVERE, throwable) {
                                "Error received in stream EARewardedStateChanged"
                            }
                        },
                        onNext = { state ->
                            UnityMessage("EARewardedStateChanged")
                                .put("state", state)
                                .send()
                        }
                    )
            }
        }
    }

    @JvmStatic
    fun GetBannerHeight(): Int {
        return adsController.bannerHeight()
    }

    /**
     * Same as GetBannerHeight() but hands the controller an available height in pixels.
     */
    @JvmStatic
    fun GetBannerHeight(@Px availableHeight: Int): Int {
        return adsController.bannerHeight(availableHeight)
    }

    @JvmStatic
    fun GetLastAnrTimeInterval(): Long {
        return adsController.lastAnrTimeInterval()
    }

    @JvmStatic
    fun GetLastCrashTimeInterval(): Long {
        return adsController.lastCrashTimeInterval()
    }

    @JvmStatic
    fun HideBanner() {
        adsController.hideBanner()
    }

    @JvmStatic
    fun IsInterstitialCached(placement: String): Boolean {
        return adsController.isInterstitialCached(placement)
    }

    @JvmStatic
    fun IsInterstitialReady(placement: String): Boolean {
        return adsController.isInterstitialReady(placement)
    }

    @JvmStatic
    fun IsRewardedCached(placement: String): Boolean {
        return adsController.isRewardedCached(placement)
    }

    /**
     * screenName may be null and is passed through unchanged.
     */
    @JvmStatic
    fun SetAppScreen(screenName: String?) {
        adsController.setAppScreen(screenName)
    }

    @JvmStatic
    fun SetLevelAttempt(levelAttempt: Int) {
        adsController.setLevelAttempt(levelAttempt)
    }

    @JvmStatic
    fun SetRemoveAdsPurchased(purchased: Boolean) {
        adsController.setRemoveAdsPurchased(purchased)
    }

    @JvmStatic
    @JvmOverloads
    fun ShowBanner(
        placement: String,
        position: String,
        @Px verticalOffsetPx: Int = 0
    ) {
        // Position must equal a BannerPosition constant name exactly, case included; any other
        // string shows the banner at BOTTOM. @JvmOverloads also generates a two-argument form with
        // a zero offset.
        adsController.showBanner(
            placement,
            BannerPosition.values().find { it.name == position } ?: BannerPosition.BOTTOM,
            verticalOffsetPx
        )
    }

    @JvmStatic
    fun ShowInterstitial(placement: String): Boolean {
        return adsController.showInterstitial(placement)
    }

    @JvmStatic
    fun ShowMaxMediationDebugger() {
        adsController.showMaxMediationDebugger()
    }

    @JvmStatic
    fun ShowRewarded(placement: String): Boolean {
        return adsController.showRewarded(placement)
    }

    /**
     * Like the other one-line methods here, this only forwards the call and keeps no state in
     * AdsPlugin.
     */
    @JvmStatic
    fun TrackUserAction() {
        adsController.trackUserAction()
    }

    @JvmStatic
    fun UpdateInterDelay() {
        adsController.updateInterDelay()
    }
}
