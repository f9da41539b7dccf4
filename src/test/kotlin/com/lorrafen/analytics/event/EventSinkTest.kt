package com.lorrafen.analytics.event

import config.RemoteConfigProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.servers.AnalyticsSink
import stubs.servers.ConfigServer
import tracker.AnalyticsTracker
import tracker.TrackerConfig

@RunWith(RobolectricTestRunner::class)
class EventSinkTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val sink = AnalyticsSink(0, null)
    private lateinit var configServer: ConfigServer

    @After
    fun stop() {
        sink.stop()
        configServer.stop()
    }

    @Test
    fun sentEventReachesTheSinkWithItsParams() {
        val file = File(folder.root, "config.json").apply { writeText("""{"ets":{"enabled":1}}""") }
        configServer = ConfigServer(file, 0)
        System.setProperty(TrackerConfig.URL_PROPERTY, sink.url())
        val provider = RemoteConfigProvider(RuntimeEnvironment.getApplication(), configServer.url())
        val controller = AnalyticsTracker.init(RuntimeEnvironment.getApplication(), provider)

        CustomEvent.Builder("gdpr_link_click").param("https://example.org/privacy", "link").put(3, "count").build().send()
        controller.onForegroundChanged(false)

        val deadline = System.currentTimeMillis() + 10_000
        while (sink.events().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val event = sink.events().single()
        assertEquals("gdpr_link_click", event.get("name").asString)
        assertEquals("https://example.org/privacy", event.getAsJsonObject("params").get("link").asString)
        assertEquals(3, event.getAsJsonObject("params").get("count").asInt)
        val device = event.getAsJsonObject("device")
        assertEquals(RuntimeEnvironment.getApplication().packageName, device.get("app_id").asString)
        assertEquals("phone", device.get("devicetype").asString)
    }
}
