/*
 * Checks how StabilityConfigProvider maps the "stability" section into StabilityConfig. The
 * defaults are false, false and an ANR killer of (false, 4000, 2, true). parse reads JSON with the
 * app's shared Gson, awaiting it on each call.
 */
package anr

import app.config.GsonHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteconfig.RemoteConfig

@RunWith(RobolectricTestRunner::class)
class StabilityConfigProviderTest {

    private fun parse(json: String): RemoteConfig =
        runBlocking { GsonHolder.deferredGson.await() }.fromJson(json, RemoteConfig::class.java)

    @Test
    fun missingSectionsFallBackToTheDefaults() {
        val defaults = StabilityConfig(false, false, AnrKillerConfig(false, 4000, 2, true))
        assertEquals(defaults, StabilityConfigProvider.map(null))
        assertEquals(defaults, StabilityConfigProvider.map(parse("""{"stability":{}}""")))
    }

    @Test
    fun killerValuesOutOfRangeOrMissingTakeTheirDefaults() {
        // Both killer values here are rejected, 60000 ms and a force-kill limit of "0", so they
        // fall back to 4000 and 2.
        val config = parse("""{"stability":{"anr":{"killer":{"block_timeout_ms":60000,"force_kill_limit":"0"},"stack_trace":2}}}""")
        assertEquals(
            StabilityConfig(false, false, AnrKillerConfig(false, 4000, 2, true)),
            StabilityConfigProvider.map(config)
        )
        // Numbers given as strings are accepted: "3000" becomes 3000, and enabled 1 turns the
        // killer on.
        val inRange = parse("""{"stability":{"anr":{"killer":{"enabled":1,"block_timeout_ms":"3000","force_kill_limit":10}}}}""")
        assertEquals(AnrKillerConfig(true, 3000, 10, true), StabilityConfigProvider.map(inRange).anrKillerConfig)
    }
}
