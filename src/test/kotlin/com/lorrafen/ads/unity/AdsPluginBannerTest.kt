/*
 * Drives the banner through AdsPlugin's static calls under Robolectric and checks where the banner
 * view is placed, its size, the analytics events it sends, and which network serves it as the
 * config changes. Before each test the served config file is rewritten, with CONFIG by default or
 * a variant made by string replace. start then subscribes to analytics and starts the game.
 * awaitEvent and awaitView poll until a matching event or view exists. idle drains the main looper
 * when a test must show that nothing more happens. At xhdpi one dp is two pixels, and every pixel
 * figure here depends on that.
 */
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
import com.google.android.gms.ads.AdView
import com.ironsource.mediationsdk.IronSource
import com.lorrafen.analytics.event.AnalyticsRawEvent
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The banner through AdsPlugin, with LevelPlay (the low mediator) or MAX (the high one) loading the banner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class AdsPluginBannerTest {

    private val ads = AdsGame()
    /**
     * Keeps the whole raw event so assertions can read both names and params.
     */
    private val events = CopyOnWriteArrayList<AnalyticsRawEvent>()

    /**
     * Rewrites CONFIG before each test, so a variant written by an earlier test does not carry
     * over.
     */
    @Before
    fun writeConfig() = config.file.writeText(CONFIG)

    @Test
    fun showBannerAtBottomWithOffsetThenHideIt() {
        val game = start()
        // The phone's fixed banner: 50 dp at xhdpi.
        assertEquals(100, AdsPlugin.GetBannerHeight())

        AdsPlugin.EnableBanner()
        // The offset 30 comes back as a bottom margin of exactly 30, so it is used in pixels and
        // not scaled by density.
        AdsPlugin.ShowBanner("main", "BOTTOM", 30)
        // Loading is asynchronous, so the test waits until a LevelPlay banner view is both
        // attached and visible.
        val banner = awaitView(game) { it is LevelPlayBannerAdView && it.visibility == View.VISIBLE }!!

        // The banner sits in a FrameLayout container added straight to the activity's content
        // view. The container's layout params hold the gravity, margins and height.
        val container = banner.parent as FrameLayout
        val params = container.layoutParams as FrameLayout.LayoutParams
        assertTrue(container.parent === game.findViewById<ViewGroup>(android.R.id.content))
        assertEquals(Gravity.BOTTOM, params.gravity)
        assertEquals(30, params.bottomMargin)
        assertEquals(0, params.topMargin)
        // 100 px matches GetBannerHeight: 50 dp times 2 at xhdpi.
        assertEquals(100, params.height)
        // The network's creative fills the banner view.
        assertEquals(1, (banner as ViewGroup).childCount)

        // awaitEvent returns the first matching event, which is the only impression so far.
        val impression = awaitEvent("ad_banner_impression")
        assertEquals("main", impression.params.getString("placement"))
        assertEquals("bottom", impression.params.getString("place"))
        assertEquals("ironsource", impression.params.getString("networkName"))
        assertTrue(events.any { it.event.name == "ad_banner_request" })
        // The Amazon bid of the banner slot went to LevelPlay with the unit.
        assertTrue(IronSource.getNetworkData("APS")!!.contains("banner-main"))
        assertTrue(events.any { it.event.name == "ad_banner_loaded" })
        // Asked again where it is, the shown banner stays: no second impression.
        AdsPlugin.ShowBanner("main", "BOTTOM", 30)
        // Drains the main looper, so any second impression posted by the repeated call would
        // already be counted.
        idle()
        assertEquals(1, events.count { it.event.name == "ad_banner_impression" })
        // A tap on the shown banner is its click.
        banner.performClick()
        assertEquals("main", awaitEvent("ad_banner_click").params.getString("placement"))

        AdsPlugin.HideBanner()
        idle()
        // Hiding removes the view from the whole window, not just makes it invisible, and the
        // content view is left empty.
        assertNull(findView(game.window.decorView) { it is LevelPlayBannerAdView })
        assertEquals(0, game.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
    }

    @Test
    @Config(qualifiers = "sw600dp-xhdpi")
    fun tabletGetsTheLeaderboardHeightAndTopPosition() {
        val game = start()
        // The tablet's fixed banner: 90 dp at xhdpi.
        assertEquals(180, AdsPlugin.GetBannerHeight())

        AdsPlugin.EnableBanner()
        AdsPlugin.ShowBanner("menu", "TOP", 40)
        val banner = awaitView(game) { it is LevelPlayBannerAdView && it.visibility == View.VISIBLE } as LevelPlayBannerAdView
        val params = (banner.parent as View).layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.TOP, params.gravity)
        // TOP puts the offset into the top margin and leaves the bottom margin at 0, the mirror of
        // the BOTTOM case.
        assertEquals(40, params.topMargin)
        assertEquals(0, params.bottomMargin)
        assertEquals(180, params.height)
        // Tablets ask LevelPlay for a 728 dp wide banner.
        assertEquals(728, banner.adSize.width)
        assertEquals("top", awaitEvent("ad_banner_impression").params.getString("place"))

        // Disabled, the banner goes; enabled again, it comes back where it was asked.
        AdsPlugin.DisableBanner()
        idle()
        assertNull(findView(game.window.decorView) { it is LevelPlayBannerAdView })
        AdsPlugin.EnableBanner()
        // Only checks that a visible LevelPlay banner returns. Its position is not asserted again.
        awaitView(game) { it is LevelPlayBannerAdView && it.visibility == View.VISIBLE }
    }

    @Test
    fun bannerUnitOffFailsTheLoadAndShowsNothing() {
        // Inserts "enabled":0 before the low mediator's banner ad_unit, switching that unit off.
        // The search text must match CONFIG exactly, or replace changes nothing and the test loads
        // a banner.
        config.file.writeText(CONFIG.replace("\"ad_unit\":\"banner-main\"", "\"enabled\":0,\"ad_unit\":\"banner-main\""))
        val game = start()
        AdsPlugin.EnableBanner()
        AdsPlugin.ShowBanner("main", "BOTTOM", 0)
        // The test waits for the failure event, not a view, and then checks that no banner became
        // visible.
        awaitEvent("ad_banner_failed")
        assertNull(findView(game.window.decorView) { it is LevelPlayBannerAdView && it.visibility == View.VISIBLE })
        assertTrue(events.none { it.event.name == "ad_banner_impression" })
    }

    @Test
    fun maxLoadsTheBannerWhenTheConfigPicksIt() {
        // MAX_CONFIG names applovin as the banner mediator and the "banner-max" unit under the
        // high mediator.
        config.file.writeText(MAX_CONFIG)
        val game = start()
        AdsPlugin.EnableBanner()
        AdsPlugin.ShowBanner("main", "BOTTOM", 0)
        awaitView(game) { it is MaxAdView && it.visibility == View.VISIBLE }
        assertEquals("applovin", awaitEvent("ad_banner_impression").params.getString("networkName"))
        assertTrue(events.any { it.event.name == "ad_banner_request" })
        assertTrue(events.any { it.event.name == "ad_banner_loaded" })
        // With MAX chosen, no LevelPlay banner view is created at all, not even a hidden one.
        assertNull(findView(game.window.decorView) { it is LevelPlayBannerAdView })
    }

    @Test
    fun bannerSwitchedOffInItsSettingsShowsNothing() {
        // Adds a settings block with enabled 0 at the start of the banner section of MAX_CONFIG.
        config.file.writeText(MAX_CONFIG.replace("\"banner\":{", "\"banner\":{\"settings\":{\"enabled\":0},"))
        val game = start()
        AdsPlugin.EnableBanner()
        AdsPlugin.ShowBanner("main", "BOTTOM", 0)
        awaitEvent("ad_banner_failed")
        assertNull(findView(game.window.decorView) { it is MaxAdView && it.visibility == View.VISIBLE })
        assertTrue(events.none { it.event.name == "ad_banner_impression" })
    }

    @Test
    fun aPostBidBannerAboveTheMaxPriceIsShownInstead() {
        // The first replace adds a bidding block to the banner section, naming admob in both
        // lists. The second adds an admob network with two banner floors: 2.5 gives admob-250 and
        // 5.0 gives admob-500. The second replace only matches the top-level networks object,
        // because the inserted bidding list is written as "networks":[ and not "networks":{.
        config.file.writeText(
            MAX_CONFIG.replace("\"banner\":{", "\"banner\":{\"bidding\":{\"networks\":[\"admob\"],\"dalvavel_networks\":[\"admob\"]},")
                .replace("\"networks\":{", "\"networks\":{\"admob\":{\"app_id\":\"admob-app\",\"floors\":{\"banner\":{\"2.5\":\"admob-250\",\"5.0\":\"admob-500\"}}},")
        )
        val game = start()
        AdsPlugin.EnableBanner()
        AdsPlugin.ShowBanner("main", "BOTTOM", 0)
        // The MAX banner (about 1 to 2 USD CPM) set the floor: the post-bid unit of 2.5 beat it.
        val banner = awaitView(game) { it is AdView && it.visibility == View.VISIBLE } as AdView
        assertEquals("admob-250", banner.adUnitId)
        val impression = awaitEvent("ad_banner_impression")
        // Ads won by the post-bid are reported under their own network name, not under the
        // mediator's.
        assertEquals("admob_dalvavel", impression.params.getString("networkName"))
        assertNull(findView(game.window.decorView) { it is MaxAdView && it.visibility == View.VISIBLE })
        assertTrue(events.any { it.event.name == "ad_banner_attempt" })
        assertTrue(events.any { it.event.name == "ad_banner_loaded" && it.event.params.getString("networkName") == "admob_dalvavel" })
    }

    /**
     * Subscribes before starting, so events sent during start are caught too. Each test calls this
     * once, because every call adds another subscriber.
     */
    private fun start(): Activity {
        Analytics.subscribe(object : EventSubscriber {
            override fun onEvent(event: AnalyticsRawEvent) {
                events += event
            }
        })
        ads.start()
        return ads.activity.get()
    }

    /**
     * Waits, then takes the first event with that name. Event is written in full because this file
     * imports only AnalyticsRawEvent.
     */
    private fun awaitEvent(name: String): com.lorrafen.analytics.event.Event {
        await { events.any { it.event.name == name } }
        return events.first { it.event.name == name }.event
    }

    /**
     * Searches the whole decor view tree twice: once while waiting, then once more to return the
     * match.
     */
    private fun awaitView(activity: Activity, test: (View) -> Boolean): View? {
        await { findView(activity.window.decorView, test) != null }
        return findView(activity.window.decorView, test)
    }

    /**
     * Runs every task already queued on Robolectric's main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The timeout message is built only when needed and lists the game's messages and the event
     * names, to show how far the flow got.
     */
    private fun await(done: () -> Boolean) =
        ads.await({ "timed out; messages ${ads.messages}, events ${events.map { it.event.name }}" }, done)

    companion object {
        // Created once for the class. Each test then overwrites its file.
        private lateinit var config: ServedConfig

        /** LevelPlay (the low mediator, with its key) serves the banner unit. */
        private const val CONFIG = """{"ads":{
            "banner":{"mediator":{"network":"ironsource"},"amazon":{"slot":"amazon-banner"}},
            "interstitial":{"mediator":{"network":"ironsource"}},
            "networks":{"low_mediator":{"key":"levelplay-app","interstitial":{"ad_unit":"inter-main"},"banner":{"ad_unit":"banner-main"}}}
        }}"""

        /** MAX (the high mediator) serves the banner unit. */
        private const val MAX_CONFIG = """{"ads":{
            "banner":{"mediator":{"network":"applovin"}},
            "networks":{"high_mediator":{"units":{"banner":"banner-max"}}}
        }}"""

        @BeforeClass
        @JvmStatic
        fun serveConfig() {
            // Starts without JSON. The content comes from the @Before and per-test writes to its
            // file.
            config = ServedConfig()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = config.stop()
    }
}
