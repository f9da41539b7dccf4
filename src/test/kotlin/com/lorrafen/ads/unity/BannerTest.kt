package com.lorrafen.ads.unity

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.analytics.Analytics
import app.analytics.adapter.EventSubscriber
import com.applovin.mediation.ads.MaxAdView
import com.lorrafen.analytics.event.AnalyticsRawEvent
import com.lorrafen.analytics.event.Event
import org.junit.Assert.assertNull
import org.robolectric.annotation.Config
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
class BannerTest {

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
        AdsPlugin.DisableBanner()
    }

    @Test
    fun aBannerShowsAtTheAskedPositionAndHides() {
        val events = CopyOnWriteArrayList<Event>()
        Analytics.subscribe(object : EventSubscriber {
            override fun onEvent(event: AnalyticsRawEvent) {
                events += event.event
            }
        })
        AdsPlugin.EnableBanner()
        AdsPlugin.ShowBanner("main", "BOTTOM", 30)
        val content: View = game.get().findViewById<View>(android.R.id.content)!!
        val banner = awaitView { content.findBanner() }
        assertEquals(View.VISIBLE, banner.visibility)
        val container = banner.parent as FrameLayout
        val params = container.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.BOTTOM, params.gravity)
        assertEquals(30, params.bottomMargin)
        assertEquals(AdsPlugin.GetBannerHeight(), params.height)
        val impression = events.single { it.name == "ad_banner_impression" }
        assertEquals("bottom", impression.params.getString("place"))
        assertEquals("main", impression.params.getString("placement"))

        banner.performClick()
        assertTrue(events.any { it.name == "ad_banner_click" })

        AdsPlugin.HideBanner()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(content.findBanner())

        // Shown again at the top, without a new load.
        AdsPlugin.ShowBanner("main", "TOP", 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Gravity.TOP, ((content.findBanner()!!.parent as View).layoutParams as FrameLayout.LayoutParams).gravity)
    }

    @Test
    fun aPhoneBannerIsTheStandardHeight() {
        val density = game.get().resources.displayMetrics.density
        assertEquals(Math.round(50 * density), AdsPlugin.GetBannerHeight())
        assertEquals(Math.round(50 * density), AdsPlugin.GetBannerHeight(40))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun aTabletBannerIsTheLeaderboardHeight() {
        val density = game.get().resources.displayMetrics.density
        assertEquals(Math.round(90 * density), AdsPlugin.GetBannerHeight())
    }

    private fun View.findBanner(): MaxAdView? = when (this) {
        is MaxAdView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findBanner() }
        else -> null
    }

    private fun <T> awaitView(lookup: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            lookup()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no banner view" }
            Thread.sleep(5)
        }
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
                        "networks":{"high_mediator":{"units":{"banner":"banner-main"}}}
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
