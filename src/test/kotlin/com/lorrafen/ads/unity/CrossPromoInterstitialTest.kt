package com.lorrafen.ads.unity

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.ads.MaxAdActivity
import com.lorrafen.ads.AdsManager
import com.lorrafen.lanvitec.ui.LanviTecActivity
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessageBridge
import config.ConfigFactory
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import promo.CrossPromoFactory
import stubs.servers.CampaignServer
import stubs.servers.ConfigServer

@RunWith(RobolectricTestRunner::class)
class CrossPromoInterstitialTest {

    private val messages = CopyOnWriteArrayList<Pair<String, String>>()

    @Test
    fun aCachedCampaignTakesTheInterstitialsPlaceUntilItsUserCap() {
        val app = RuntimeEnvironment.getApplication()
        ConfigFactory.init(app).refresh(true)
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json -> messages += name to json }
        UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
        AdsManager.instanceHolder.getInstance(app)
        val game = Robolectric.buildActivity(Activity::class.java).setup()
        AdsPlugin.AdsInit("""{"logs":false}""")
        await("EASdkInitialized")
        // The ads config enabled the cross-promo interstitial: its campaigns load and cache.
        runBlocking { CrossPromoFactory.refreshJob!!.join() }

        AdsPlugin.EnableInterstitial()
        await("EAInterstitialStateChanged", "cached")
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        val intent = shadowOf(game.get()).nextStartedActivity
        assertEquals(LanviTecActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(LanviTecActivity::class.java, intent).setup()
        await("EAInterstitialStateChanged", "shown")
        val settings = app.getSharedPreferences("com.lorrafen.ads.SETTINGS", Context.MODE_PRIVATE)
        assertEquals(1, settings.getInt("interstitial_lanvitec_impressions", 0))
        screen.get().finish()
        screen.pause().stop().destroy()
        await("EAInterstitialStateChanged", "closed")
        // The ad stayed cached behind the campaign.
        await("EAInterstitialStateChanged", "cached", occurrence = 2)

        // The user cap (1) is reached: the ad itself is shown now.
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        assertEquals(MaxAdActivity::class.java.name, shadowOf(game.get()).nextStartedActivity.component?.className)
        AdsPlugin.DisableInterstitial()
    }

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
        private lateinit var campaigns: CampaignServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            val file = File.createTempFile("ads-config", ".json").apply {
                deleteOnExit()
                writeText(
                    """{"ads":{
                        "interstitial":{"cross_promo":{"enabled":1,"placements":["main"],"user_cap":1}},
                        "networks":{"high_mediator":{"units":{"interstitial":"inter-main"}}}
                    }}"""
                )
            }
            server = ConfigServer(file, 0)
            System.setProperty(ConfigFactory.URL_PROPERTY, server.url())
            campaigns = CampaignServer(File("stubs/stubs/servers/campaigns"), 0)
            System.setProperty(CrossPromoFactory.URL_PROPERTY, campaigns.url())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop()
            campaigns.stop()
            System.clearProperty(ConfigFactory.URL_PROPERTY)
            System.clearProperty(CrossPromoFactory.URL_PROPERTY)
        }
    }
}
