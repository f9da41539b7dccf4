/*
 * Runs RemoteConfigProvider against a local ConfigServer that serves a JSON file, and reads typed
 * sections through configFlow with a mapper such as StabilityConfigProvider. The tests cover the
 * mapped values, the app id in the query, and reuse of the stored config by a new provider once
 * the server is stopped. They also cover the map(null) defaults when nothing is served or a
 * section fails to map, a refresh after a bad config, and the ETS values EtsConfigManagerImpl
 * keeps.
 */
package config

import analytics.ets.config.EtsConfigManagerImpl
import anr.StabilityConfigProvider
import deserializer.EtsConfigDeserializer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.SdkLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.servers.ConfigServer

@RunWith(RobolectricTestRunner::class)
class RemoteConfigProviderTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: ConfigServer

    /**
     * Writes the JSON to config.json in the temporary folder and serves it, giving the provider
     * whatever url() returns. The server is kept in a field so stop() can end it after each test.
     */
    private fun serve(json: String): RemoteConfigProvider {
        val file = File(folder.root, "config.json").apply { writeText(json) }
        server = ConfigServer(file, 0)
        return RemoteConfigProvider(RuntimeEnvironment.getApplication(), server.url())
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun servedConfigReachesTheModulesAndIsKeptForTheNextStart() {
        val provider = serve(
            """{"stability":{"anr":{"killer":{"enabled":1,"block_timeout_ms":4500,"force_kill_limit":3,"app_restart":0},
               "stack_trace":1,"track_in_background":0}}}"""
        )
        // Each read takes the first emission within ten seconds, so a provider that never emits
        // fails the test instead of hanging it.
        val stability = runBlocking { withTimeout(10_000) { provider.configFlow(StabilityConfigProvider).first() } }
        assertTrue(stability.anrStackTraceEnabled)
        assertEquals(false, stability.trackAnrInBackground)
        // app_restart 0 maps to false and enabled 1 to true.
        assertEquals(anr.AnrKillerConfig(true, 4500, 3, false), stability.anrKillerConfig)
        assertTrue(server.lastQuery().contains("app_id=" + RuntimeEnvironment.getApplication().packageName))

        // The next start reads the stored config before the server answers.
        server.stop()
        // The URL is the same but the server is stopped, so the only source left is what the first
        // provider stored.
        val next = RemoteConfigProvider(RuntimeEnvironment.getApplication(), server.url())
        val stored = runBlocking { withTimeout(10_000) { next.configFlow(StabilityConfigProvider).first() } }
        assertEquals(stability, stored)
    }

    @Test
    fun withoutServerAnswerOrStoredConfigTheModulesGetTheirDefaults() {
        server = ConfigServer(File(folder.root, "missing.json"), 0)
        val provider = RemoteConfigProvider(RuntimeEnvironment.getApplication(), server.url())
        val stability = runBlocking { withTimeout(10_000) { provider.configFlow(StabilityConfigProvider).first() } }
        assertEquals(StabilityConfigProvider.map(null), stability)
    }

    @Test
    fun aConfigThatDoesNotMapGivesTheDefaultsAndTheNextOneIsRead() {
        val provider = serve("""{"stability":"on"}""")
        val defaults = runBlocking { withTimeout(10_000) { provider.configFlow(StabilityConfigProvider).first() } }
        assertEquals(StabilityConfigProvider.map(null), defaults)

        File(folder.root, "config.json").writeText("""{"stability":{"anr":{"stack_trace":1}}}""")
        // first with a predicate skips any earlier emission of the defaults and waits for the
        // refreshed value.
        provider.refresh(true)
        val served = runBlocking {
            withTimeout(10_000) { provider.configFlow(StabilityConfigProvider).first { it.anrStackTraceEnabled } }
        }
        assertTrue(served.anrStackTraceEnabled)
    }

    @Test
    fun etsConfigStaysTheServedOneAfterTheFirstSecond() {
        val provider = serve("""{"ets":{"batch_threshold_count":30,"batch_time_threshold_seconds":45}}""")
        runBlocking { withTimeout(10_000) { provider.configFlow(EtsConfigDeserializer()).first() } }
        val manager = EtsConfigManagerImpl(provider, EtsConfigDeserializer(), SdkLogger)
        // Sleeps past one second, so the asserts see what the manager holds after that point; the
        // served 30 and 45 must still be in place then.
        Thread.sleep(1_300)
        assertEquals(30, manager.config.batchThresholdCount)
        assertEquals(45L, manager.config.batchTimeThresholdSeconds)
    }
}
