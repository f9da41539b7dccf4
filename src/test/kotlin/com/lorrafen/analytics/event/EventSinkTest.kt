package com.lorrafen.analytics.event

import com.lorrafen.template.AnalyticsServers
import com.lorrafen.template.acceptTermsOutsideGdpr
import com.lorrafen.template.waitFor
import android.app.Activity
import android.os.Looper
import config.ConfigFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.lorrafen.modules.ModulesInitializer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracker.AnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class EventSinkTest {

    companion object {
        private lateinit var servers: AnalyticsServers

        /** The servers run before the app starts, as the start command runs them. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = AnalyticsServers("""{"ets":{"enabled":1}}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    @Test
    fun sentEventReachesTheSinkWhenTheAppGoesToTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        // The app starts as Android starts it: the manifest's provider starts the modules.
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        AnalyticsTracker.init(app, ConfigFactory.init(app))
        // The user accepts the terms (outside GDPR), which allows the event tracking service.
        acceptTermsOutsideGdpr(app)

        CustomEvent.Builder("gdpr_link_click").param("https://example.org/privacy", "link").put(3, "count").build().send()
        // The analytics module hands it to the event tracking service, which keeps it until the
        // app goes to the background.
        waitFor { AnalyticsTracker.controller!!.store.size > 0 }
        activity.pause().stop()
        val ets = { servers.sink.events().filter { it.get("service").asString == "ets" } }
        waitFor { ets().any { it.get("name").asString == "gdpr_link_click" } }

        val event = ets().first { it.get("name").asString == "gdpr_link_click" }
        assertEquals("gdpr_link_click", event.get("name").asString)
        assertEquals("https://example.org/privacy", event.getAsJsonObject("params").get("link").asString)
        assertEquals(3, event.getAsJsonObject("params").get("count").asInt)
        val device = event.getAsJsonObject("device")
        assertEquals(app.packageName, device.get("app_id").asString)
        assertEquals("phone", device.get("devicetype").asString)
    }
}
