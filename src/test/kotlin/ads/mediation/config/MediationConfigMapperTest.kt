/*
 * Feeds JSON under an "ads" key through MediationConfigMapper and checks three things: the
 * mediator chosen, which ad types are enabled, and how interstitial placements map to ad units.
 * The map helper wraps the fragment into a full RemoteConfig with Gson, so each test supplies only
 * the "ads" value.
 */
package ads.mediation.config

import com.google.gson.Gson
import com.lorrafen.ads.MediatorType
import highmediatorconfig.HighMediatorConfig
import highmediatorconfig.HighMediatorAdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import remoteconfig.RemoteConfig

class MediationConfigMapperTest {

    private fun map(ads: String) =
        MediationConfigMapper().map(Gson().fromJson("""{"ads":$ads}""", RemoteConfig::class.java))

    @Test
    fun eachNetworkAdTypeFollowsItsOwnMediatorUnit() {
        val config = map(
            """{"networks":{"high_mediator":{"units":{"interstitial":"inter"}},"pubnative":{"app_id":"pn"}}}"""
        )
        // A high_mediator network with an interstitial unit selects the high-priority mediator and
        // turns the interstitial frequency settings on.
        assertEquals(MediatorType.MediatorPriorityHigh, config.mediator)
        assertTrue(config.frequencySettingsConfig.interstitialConfig.isEnabled)
        // No rewarded unit: the network's rewarded setup stays off.
        assertFalse(config.frequencySettingsConfig.rewardedConfig!!.isEnabled)
    }

    @Test
    fun placementsOfSlotsWithTheirOwnUnitLeaveTheMainUnit() {
        val config = map(
            """{"interstitial":{"placements":["a","b","c"]},"networks":{"high_mediator":{"units":{"interstitial":"main",
               "interstitial_placements":{"by_unit":{"inter_adunit_main":["a"],"inter_adunit_gs":["b"]},"inter_adunit_gs":"gs"}}}}}"""
        )
        // The casts fail the test if the mapper built another config type for this mediator.
        val units = (config.highMediatorConfig as HighMediatorConfig).interstitialConfig as HighMediatorAdConfig
        // Only "b" maps to a unit other than main. "a" is listed under inter_adunit_main, so it
        // stays on the main unit and is left out of the map.
        assertEquals(mapOf("b" to "gs"), units.unitConfig.unitsByPlacement)
        assertEquals("gs", units.unitConfig.unitFor("b"))
        // "c" is in no slot, so the main unit stays for the placements without their own.
        assertEquals("main", units.unitConfig.unitFor("c"))
    }

    @Test
    fun anEmptySlotMapCountsAsNone() {
        val config = map(
            """{"networks":{"high_mediator":{"units":{"interstitial":"main","interstitial_placements":{"by_unit":{}}}}}}"""
        )
        val units = (config.highMediatorConfig as HighMediatorConfig).interstitialConfig as HighMediatorAdConfig
        // An empty by_unit object neither disables the ad type nor replaces the main unit.
        assertTrue(units.isEnabled)
        assertEquals("main", units.unitConfig.mainUnit)
    }
}
