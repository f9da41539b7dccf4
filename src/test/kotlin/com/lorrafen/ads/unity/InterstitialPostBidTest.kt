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
    fun start() = game.start()

    @After
    fun stop() = game.stop()

    @Test
    fun aPostBidAdAboveTheMediatorPriceReplacesIt() {
        AdsPlugin.EnableInterstitial()
        // First the mediator's ad, then the post-bid ad that beat its price.
        game.await("EAInterstitialStateChanged", "cached", occurrence = 2)
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        val screen = game.openAdScreen()
        assertTrue(screen.get().window.decorView.findViewByText("ironSource is-250"))
        game.await("EAInterstitialStateChanged", "shown")
        screen.pause().stop().destroy()
        game.await("EAInterstitialStateChanged", "closed")
    }

    companion object {
        private lateinit var config: ServedConfig

        @BeforeClass
        @JvmStatic
        fun serveConfig() {
            config = ServedConfig(
                """{"ads":{
                    "interstitial":{"bidding":{"networks":["ironsource"],"dalvavel_networks":["ironsource"],"timeout":2000}},
                    "networks":{"high_mediator":{"units":{"interstitial":"inter-main"}},
                        "ironsource":{"app_id":"is-key","floors":{"interstitial":{"2.5":"is-250","5.0":"is-500"}}}}
                }}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = config.stop()
    }
}
