package com.lorrafen.ads.unity

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.applovin.mediation.ads.MaxAdActivity
import com.ironsource.mediationsdk.IronSource
import com.lorrafen.ads.AdsManager
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessageBridge
import android.os.Handler
import config.ConfigFactory
import java.io.File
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.servers.ConfigServer

@RunWith(RobolectricTestRunner::class)
class AdsPluginTest {

    private val messages = CopyOnWriteArrayList<Pair<String, String>>()
    private lateinit var game: ActivityController<Activity>

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        ConfigFactory.init(app).refresh(true)
        // What UnityPlugin.UnityInit does for the game: messages reach this handler on the main thread.
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json -> messages += name to json }
        if (UnityMessageBridge.mainHandler == null) UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
        AdsManager.instanceHolder.getInstance(app)
        game = Robolectric.buildActivity(Activity::class.java).setup()
        AdsPlugin.AdsInit("""{"logs":false}""")
        await("EASdkInitialized")
    }

    @After
    fun stop() {
        AdsPlugin.DisableInterstitial()
        AdsPlugin.DisableRewarded()
    }

    @Test
    fun initHandsTheConsentToTheNetworks() {
        // Before the consent server answers the region is unknown: no network may personalise.
        assertEquals(false, IronSource.getConsent())
    }

    @Test
    fun interstitialIsCachedShownAndClosed() {
        AdsPlugin.EnableInterstitial()
        await("EAInterstitialStateChanged", "idle")
        await("EAInterstitialStateChanged", "cached")
        assertTrue(AdsPlugin.IsInterstitialCached("main"))
        assertTrue(AdsPlugin.IsInterstitialReady("main"))

        assertTrue(AdsPlugin.ShowInterstitial("main"))
        val screen = openAdScreen()
        await("EAInterstitialStateChanged", "shown")
        screen.pause().stop().destroy()
        await("EAInterstitialStateChanged", "closed")
        assertEquals(1, adsSettings().getInt("interstitial_impressions", 0))

        // The next ad loads at once, but the policy's delay holds it back.
        await("EAInterstitialStateChanged", "cached", occurrence = 2)
        assertTrue(AdsPlugin.IsInterstitialCached("main"))
        assertFalse(AdsPlugin.IsInterstitialReady("main"))
        assertFalse(AdsPlugin.ShowInterstitial("main"))
    }

    @Test
    fun updateInterDelayHoldsTheCachedInterstitialBack() {
        AdsPlugin.EnableInterstitial()
        await("EAInterstitialStateChanged", "cached")
        AdsPlugin.UpdateInterDelay()
        assertTrue(AdsPlugin.IsInterstitialCached("main"))
        assertFalse(AdsPlugin.ShowInterstitial("main"))
    }

    @Test
    fun removeAdsPurchaseStopsInterstitials() {
        AdsPlugin.EnableInterstitial()
        await("EAInterstitialStateChanged", "cached")
        AdsPlugin.SetRemoveAdsPurchased(true)
        await("EAInterstitialStateChanged", "idle", occurrence = 2)
        assertFalse(AdsPlugin.IsInterstitialCached("main"))
        assertFalse(AdsPlugin.ShowInterstitial("main"))
        AdsPlugin.SetRemoveAdsPurchased(false)
        await("EAInterstitialStateChanged", "cached", occurrence = 2)
    }

    @Test
    fun rewardedIsCachedShownCompletedAndClosed() {
        AdsPlugin.EnableRewarded()
        await("EARewardedStateChanged", "idle")
        await("EARewardedStateChanged", "cached")
        assertTrue(AdsPlugin.IsRewardedCached("shop"))

        assertTrue(AdsPlugin.ShowRewarded("shop"))
        val screen = openAdScreen()
        await("EARewardedStateChanged", "shown")
        screen.pause().stop().destroy()
        await("EARewardedStateChanged", "completed")
        await("EARewardedStateChanged", "closed")
        assertEquals(1, adsSettings().getInt("rewarded_impressions", 0))
        await("EARewardedStateChanged", "cached", occurrence = 2)
    }

    /** The ad network's screen that the show started, as Android would open it. */
    private fun openAdScreen(): ActivityController<MaxAdActivity> {
        val intent = shadowOf(game.get()).nextStartedActivity
        assertEquals(MaxAdActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MaxAdActivity::class.java, intent).setup()
    }

    private fun adsSettings() =
        RuntimeEnvironment.getApplication().getSharedPreferences("com.lorrafen.ads.SETTINGS", Context.MODE_PRIVATE)

    /** Waits for the [occurrence]th message of that name (and state), idling the main looper. */
    private fun await(name: String, state: String? = null, occurrence: Int = 1) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val seen = messages.count { (n, json) ->
                n == name && (state == null || JSONObject(json).optString("state") == state)
            }
            if (seen >= occurrence) return
            check(System.currentTimeMillis() < deadline) { "no $name $state (#$occurrence) in $messages" }
            Thread.sleep(5)
        }
    }

    companion object {
        private lateinit var server: ConfigServer

        @BeforeClass
        @JvmStatic
        fun serveConfig() {
            val file = File.createTempFile("ads-config", ".json").apply {
                deleteOnExit()
                writeText(
                    """{"ads":{
                        "interstitial":{"settings":{"delay":60000}},
                        "rewarded":{"retry_delays":[2,4]},
                        "networks":{"high_mediator":{"units":{"interstitial":"inter-main","rewarded":"rewarded-main"}}}
                    }}"""
                )
            }
            server = ConfigServer(file, 0)
            System.setProperty(ConfigFactory.URL_PROPERTY, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(ConfigFactory.URL_PROPERTY)
        }
    }
}
