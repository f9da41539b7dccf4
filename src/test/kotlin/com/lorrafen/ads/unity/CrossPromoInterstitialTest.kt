/*
 * Checks that a cached cross-promo campaign is shown in place of the interstitial for the "main"
 * placement until its user cap of 1 is reached; after that, the mediator's ad itself opens. Before
 * the class, a config server enables cross promo and a campaign server is started from stub files.
 * CrossPromoFactory is pointed at the campaign server through a system property. After the class,
 * both servers are stopped and the property is cleared.
 */
package com.lorrafen.ads.unity

import com.applovin.mediation.ads.MaxAdActivity
import com.lorrafen.lanvitec.ui.LanviTecActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promo.CrossPromoFactory
import stubs.servers.CampaignServer

@RunWith(RobolectricTestRunner::class)
class CrossPromoInterstitialTest {

    @Test
    fun aCachedCampaignTakesTheInterstitialsPlaceUntilItsUserCap() {
        val game = AdsGame()
        game.start()
        // The ads config enabled the cross-promo interstitial: its campaigns load and cache.
        runBlocking { CrossPromoFactory.refreshJob!!.join() }

        AdsPlugin.EnableInterstitial()
        game.await("EAInterstitialStateChanged", "cached")
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        // The show starts an activity that Robolectric only records. The test takes that intent
        // and builds the activity from it to run the campaign screen.
        val intent = shadowOf(game.activity.get()).nextStartedActivity
        assertEquals(LanviTecActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(LanviTecActivity::class.java, intent).setup()
        game.await("EAInterstitialStateChanged", "shown")
        // Campaign impressions are counted under their own key, not under the interstitial count.
        assertEquals(1, adsSettings().getInt("interstitial_lanvitec_impressions", 0))
        // The screen finishes itself and is then taken through the rest of its lifecycle, which
        // sends "closed".
        screen.get().finish()
        screen.pause().stop().destroy()
        game.await("EAInterstitialStateChanged", "closed")
        // The ad stayed cached behind the campaign.
        game.await("EAInterstitialStateChanged", "cached", occurrence = 2)

        // The user cap (1) is reached: the ad itself is shown now.
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        // With the cap used up, the show starts MAX's ad activity instead of the campaign screen.
        assertEquals(MaxAdActivity::class.java.name, shadowOf(game.activity.get()).nextStartedActivity.component?.className)
        AdsPlugin.DisableInterstitial()
    }

    companion object {
        private lateinit var config: ServedConfig
        private lateinit var campaigns: CampaignServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            config = ServedConfig(
                """{"ads":{
                    "interstitial":{"cross_promo":{"enabled":1,"placements":["main"],"user_cap":1}},
                    "networks":{"high_mediator":{"units":{"interstitial":"inter-main"}}}
                }}"""
            )
            campaigns = CampaignServer(File("stubs/stubs/servers/campaigns"), 0)
            // Set before any game starts in this class, so the factory reads the stub server's
            // address.
            System.setProperty(CrossPromoFactory.URL_PROPERTY, campaigns.url())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            config.stop()
            campaigns.stop()
            System.clearProperty(CrossPromoFactory.URL_PROPERTY)
        }
    }
}
