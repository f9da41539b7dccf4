/*
 * Checks two AdsPreferences behaviours on Robolectric's application storage. Crash data saved for
 * the ad on screen is returned once and then cleared. Raising the interstitial impression count
 * sets the "interstitial was shown" flag.
 */
package app.storage

import com.lorrafen.ads.AdNetwork
import identifier.AdIdentifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import safety.SafetyInfoData
import time.Clock

@RunWith(RobolectricTestRunner::class)
class AdsPreferencesTest {

    private val prefs = AdsPreferences(RuntimeEnvironment.getApplication(), Clock())

    @Test
    fun theAdOnScreenAtACrashIsReadBackOnce() {
        prefs.saveCrashData(SafetyInfoData(AdIdentifier("imp-1"), "interstitial", "cr-7", "max", AdNetwork.Unity, "game_over"))
        val info = prefs.consumeCrashData()!!
        assertEquals("imp-1", info.id.id)
        assertEquals("cr-7", info.creativeId)
        assertEquals(AdNetwork.Unity, info.adNetwork)
        assertEquals("game_over", info.networkPlacement)
        // A second read returns null, so the same crash is not reported twice.
        assertNull(prefs.consumeCrashData())
    }

    @Test
    fun aCountedInterstitialMarksThatOneWasShown() {
        assertFalse(prefs.getInterstitialWasShown().get())
        prefs.interstitialImpressionCount++
        assertEquals(1, prefs.interstitialImpressionCount)
        // The flag follows the counter: false at 0 and true once it is 1.
        assertTrue(prefs.getInterstitialWasShown().get())
    }
}
