/*
 * Exercises the interstitial and rewarded lifecycles through AdsPlugin's static calls, checking
 * the state messages sent back to the game. A fresh game is started before each test and stopped
 * after it. The config for the class sets an interstitial delay of 60000 and rewarded retry
 * delays, and names high mediator units. game.await waits for a named message with a given state;
 * occurrence picks its nth arrival, so a second "cached" means the ad was loaded again after
 * closing.
 */
package com.lorrafen.ads.unity

import app.analytics.Analytics
import app.analytics.adapter.EventSubscriber
import com.ironsource.mediationsdk.IronSource
import com.lorrafen.analytics.event.AnalyticsRawEvent
import com.lorrafen.analytics.event.Event
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsPluginTest {

    private val game = AdsGame()

    @Before
    fun start() = game.start()

    @After
    fun stop() = game.stop()

    @Test
    fun initHandsTheConsentToTheNetworks() {
        // Before the consent server answers the region is unknown: no network may personalise.
        assertEquals(false, IronSource.getConsent())
    }

    @Test
    fun interstitialIsCachedShownAndClosed() {
        // Collects only impression events, so single() below proves that exactly one impression
        // was sent.
        val impressions = CopyOnWriteArrayList<Event>()
        Analytics.subscribe(object : EventSubscriber {
            override fun onEvent(event: AnalyticsRawEvent) {
                if (event.event.name == "ad_interstitial_impression") impressions += event.event
            }
        })
        AdsPlugin.EnableInterstitial()
        // Enabling reports "idle" before "cached", and the waits must follow that order.
        game.await("EAInterstitialStateChanged", "idle")
        game.await("EAInterstitialStateChanged", "cached")
        assertTrue(AdsPlugin.IsInterstitialCached("main"))
        // Ready while nothing has been shown yet: the policy's delay has not started.
        assertTrue(AdsPlugin.IsInterstitialReady("main"))
        // The load state is stored in its own form for the next start.
        game.await({ "no stored load state" }) { adsSettings().contains("inter_load_state") }
        // The stored load state is a JSON object whose "type" names the format.
        assertEquals("interstitial", JSONObject(adsSettings().getString("inter_load_state", null)!!).getString("type"))

        // Shown 4 s after it was cached: the impression says so.
        Thread.sleep(4_000)
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        // Robolectric only records started activities, so the test opens the ad screen itself
        // before "shown" can arrive.
        val screen = game.openAdScreen()
        game.await("EAInterstitialStateChanged", "shown")
        // time_1s counts whole seconds since caching. The range 4 to 5 allows for the real sleep
        // plus scheduling.
        assertTrue(impressions.single().params.getString("time_1s")!!.toLong() in 4L..5L)
        // Taking the ad screen through pause, stop and destroy is what makes the plugin report
        // "closed".
        screen.pause().stop().destroy()
        game.await("EAInterstitialStateChanged", "closed")
        // The impression count is saved in the ads settings, not only kept in memory.
        assertEquals(1, adsSettings().getInt("interstitial_impressions", 0))

        // The next ad loads at once, but the policy's delay holds it back.
        game.await("EAInterstitialStateChanged", "cached", occurrence = 2)
        assertTrue(AdsPlugin.IsInterstitialCached("main"))
        // Cached but not ready: after a show, the 60000 ms delay from the config blocks the next
        // one, so ShowInterstitial returns false.
        assertFalse(AdsPlugin.IsInterstitialReady("main"))
        assertFalse(AdsPlugin.ShowInterstitial("main"))
    }

    @Test
    fun updateInterDelayHoldsTheCachedInterstitialBack() {
        AdsPlugin.EnableInterstitial()
        game.await("EAInterstitialStateChanged", "cached")
        // Restarts the delay without a show, so even the first cached ad is held back.
        AdsPlugin.UpdateInterDelay()
        assertTrue(AdsPlugin.IsInterstitialCached("main"))
        assertFalse(AdsPlugin.ShowInterstitial("main"))
    }

    @Test
    fun removeAdsPurchaseStopsInterstitials() {
        AdsPlugin.EnableInterstitial()
        game.await("EAInterstitialStateChanged", "cached")
        AdsPlugin.SetRemoveAdsPurchased(true)
        // A remove-ads purchase drops the cached ad, and the state goes back to idle for the
        // second time.
        game.await("EAInterstitialStateChanged", "idle", occurrence = 2)
        assertFalse(AdsPlugin.IsInterstitialCached("main"))
        assertFalse(AdsPlugin.ShowInterstitial("main"))
        // Clearing the purchase makes loading resume, which the second "cached" shows.
        AdsPlugin.SetRemoveAdsPurchased(false)
        game.await("EAInterstitialStateChanged", "cached", occurrence = 2)
    }

    @Test
    fun rewardedIsCachedShownCompletedAndClosed() {
        AdsPlugin.EnableRewarded()
        game.await("EARewardedStateChanged", "idle")
        game.await("EARewardedStateChanged", "cached")
        assertTrue(AdsPlugin.IsRewardedCached("shop"))

        assertTrue(AdsPlugin.ShowRewarded("shop"))
        val screen = game.openAdScreen()
        game.await("EARewardedStateChanged", "shown")
        screen.pause().stop().destroy()
        // For rewarded, "completed" arrives before "closed", and both come after the screen is
        // destroyed.
        game.await("EARewardedStateChanged", "completed")
        game.await("EARewardedStateChanged", "closed")
        // Rewarded impressions are counted under their own key, separate from the interstitial
        // count.
        assertEquals(1, adsSettings().getInt("rewarded_impressions", 0))
        game.await("EARewardedStateChanged", "cached", occurrence = 2)
    }

    companion object {
        private lateinit var config: ServedConfig

        @BeforeClass
        @JvmStatic
        fun serveConfig() {
            config = ServedConfig(
                """{"ads":{
                    "interstitial":{"settings":{"delay":60000}},
                    "rewarded":{"retry_delays":[2,4]},
                    "networks":{"high_mediator":{"units":{"interstitial":"inter-main","rewarded":"rewarded-main"}}}
                }}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = config.stop()
    }
}
