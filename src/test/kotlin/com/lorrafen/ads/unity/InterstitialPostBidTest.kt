/*
 * Checks interstitial post-bidding: after the mediator's ad caches, an ironsource bid above a
 * configured floor replaces it. The shown ad screen names the unit that won. CONFIG sets floors of
 * 2.5 for is-250 and 5.0 for is-500. Each test writes CONFIG, or a variant of it, to the served
 * file before starting.
 */
package com.lorrafen.ads.unity

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterstitialPostBidTest {

    private val game = AdsGame()

    @Before
    fun writeConfig() = config.file.writeText(CONFIG)

    @After
    fun stop() = game.stop()

    @Test
    fun aPostBidAdAboveTheMediatorPriceReplacesIt() {
        game.start()
        AdsPlugin.EnableInterstitial()
        // First the mediator's ad, then the post-bid ad that beat its price.
        game.await("EAInterstitialStateChanged", "cached", occurrence = 2)
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        val screen = game.openAdScreen()
        // The screen text names the network and the unit, so "is-250" shows that the 2.5 floor
        // won.
        assertTrue(screen.get().window.decorView.findViewByText("ironSource is-250"))
        game.await("EAInterstitialStateChanged", "shown")
        screen.pause().stop().destroy()
        game.await("EAInterstitialStateChanged", "closed")
    }

    @Test
    fun withAPoundTheNextFloorBidsTooAndTheHigherWins() {
        // Adds pounds_count 1 right after the timeout key. The search text must match CONFIG
        // exactly, or the test runs without the pound.
        config.file.writeText(CONFIG.replace("\"timeout\":2000", "\"timeout\":2000,\"pounds_count\":1"))
        game.start()
        AdsPlugin.EnableInterstitial()
        game.await("EAInterstitialStateChanged", "cached", occurrence = 2)
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        // With one pound the 5.0 floor bids as well, and is-500, the higher of the two, is shown.
        assertTrue(game.openAdScreen().get().window.decorView.findViewByText("ironSource is-500"))
    }

    companion object {
        private lateinit var config: ServedConfig

        private const val CONFIG = """{"ads":{
            "interstitial":{"bidding":{"networks":["ironsource"],"dalvavel_networks":["ironsource"],"timeout":2000}},
            "networks":{"high_mediator":{"units":{"interstitial":"inter-main"}},
                "ironsource":{"app_id":"is-key","floors":{"interstitial":{"2.5":"is-250","5.0":"is-500"}}}}
        }}"""

        @BeforeClass
        @JvmStatic
        fun serveConfig() {
            config = ServedConfig()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = config.stop()
    }
}
