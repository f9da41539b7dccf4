/*
 * Checks that naming ironsource as the interstitial mediator, together with a low_mediator key,
 * routes both full-screen formats through LevelPlay. The ad screens are expected to show the
 * "lp-inter" and "lp-rewarded" units. The config names a mediator only for interstitials, yet the
 * test expects rewarded to come from LevelPlay as well.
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
class LowMediatorTest {

    private val game = AdsGame()

    @Before
    fun start() = game.start()

    @After
    fun stop() = game.stop()

    @Test
    fun levelPlayServesTheFullScreenAdsWhenTheConfigNamesIt() {
        AdsPlugin.EnableInterstitial()
        game.await("EAInterstitialStateChanged", "cached")
        assertTrue(AdsPlugin.ShowInterstitial("main"))
        val screen = game.openAdScreen()
        // The ad screen's text names LevelPlay and the unit, which tells this mediator apart from
        // the high one.
        assertTrue(screen.get().window.decorView.findViewByText("LevelPlay lp-inter"))
        game.await("EAInterstitialStateChanged", "shown")
        screen.pause().stop().destroy()
        game.await("EAInterstitialStateChanged", "closed")

        AdsPlugin.EnableRewarded()
        game.await("EARewardedStateChanged", "cached")
        assertTrue(AdsPlugin.ShowRewarded("shop"))
        val rewarded = game.openAdScreen()
        assertTrue(rewarded.get().window.decorView.findViewByText("LevelPlay lp-rewarded"))
        game.await("EARewardedStateChanged", "shown")
        rewarded.pause().stop().destroy()
        // The rewarded flow is followed only up to "completed". Rewarded is then disabled without
        // waiting for "closed".
        game.await("EARewardedStateChanged", "completed")
        AdsPlugin.DisableRewarded()
    }

    companion object {
        private lateinit var config: ServedConfig

        @BeforeClass
        @JvmStatic
        fun serveConfig() {
            config = ServedConfig(
                """{"ads":{
                    "interstitial":{"mediator":{"network":"ironsource"}},
                    "networks":{"low_mediator":{"key":"lp-key","interstitial":{"ad_unit":"lp-inter"},"rewarded":{"ad_unit":"lp-rewarded"}}}
                }}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = config.stop()
    }
}
