package com.lorrafen.ads.unity

import android.app.Activity
import android.os.Looper
import com.applovin.mediation.ads.MaxAdActivity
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
class LowMediatorTest {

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
    fun levelPlayServesTheFullScreenAdsWhenTheConfigNamesIt() {
        AdsPlugin.EnableInterstitial()
        await("EAInterstitialStateChanged", "cached")
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        val screen = openAdScreen()
        assertTrue(screen.get().window.decorView.findViewByText("LevelPlay lp-inter"))
        await("EAInterstitialStateChanged", "shown")
        screen.pause().stop().destroy()
        await("EAInterstitialStateChanged", "closed")

        AdsPlugin.EnableRewarded()
        await("EARewardedStateChanged", "cached")
        assertTrue(AdsPlugin.ShowRewarded("shop"))
        val rewarded = openAdScreen()
        assertTrue(rewarded.get().window.decorView.findViewByText("LevelPlay lp-rewarded"))
        await("EARewardedStateChanged", "shown")
        rewarded.pause().stop().destroy()
        await("EARewardedStateChanged", "completed")
        AdsPlugin.DisableRewarded()
    }

    private fun android.view.View.findViewByText(text: String): Boolean = when (this) {
        is android.widget.TextView -> this.text.toString().contains(text)
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).findViewByText(text) }
        else -> false
    }

    /** The ad network's screen that the show started, as Android would open it. */
    private fun openAdScreen(): ActivityController<MaxAdActivity> {
        val intent = shadowOf(game.get()).nextStartedActivity
        assertEquals(MaxAdActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MaxAdActivity::class.java, intent).setup()
    }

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
                        "interstitial":{"mediator":{"network":"ironsource"}},
                        "networks":{"low_mediator":{"key":"lp-key","interstitial":{"ad_unit":"lp-inter"},"rewarded":{"ad_unit":"lp-rewarded"}}}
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
