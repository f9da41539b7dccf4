package com.lorrafen.battery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.lorrafen.modules.ModulesInitializer
import com.lorrafen.template.AnalyticsServers
import com.lorrafen.template.acceptTermsOutsideGdpr
import com.lorrafen.template.waitFor
import dj.SessionManagerImpl
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wi.Sdk

@RunWith(RobolectricTestRunner::class)
class BatteryManagerTest {

    companion object {
        private lateinit var servers: AnalyticsServers

        /** The servers run before the app starts; the config turns the battery tracker on. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = AnalyticsServers("""{"battery":{"enabled":1}}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    @Test
    fun aStoppedSessionSendsItsBattery() {
        val app = RuntimeEnvironment.getApplication()
        // The phone's battery: Android keeps its last broadcast (sticky) for each new receiver.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(android.os.BatteryManager.EXTRA_SCALE, 50)
        )
        // The app starts as Android starts it: the manifest's provider starts the modules.
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        acceptTermsOutsideGdpr(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val session = Sdk.get().sessionTracker().session.id

        // In the background past the session's timeout: the session stops.
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SessionManagerImpl.SESSION_TIMEOUT_MS))
        val battery = { servers.sink.events().firstOrNull { it.get("service").asString == "firebase" && it.get("name").asString == "battery_session" } }
        waitFor { battery() != null }

        val params = battery()!!.getAsJsonObject("params")
        assertEquals(session, params.get("session_id").asInt)
        assertEquals(80, params.get("level_start").asInt)
        assertEquals(80, params.get("level_end").asInt)
    }
}
