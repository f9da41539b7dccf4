package valrivik

import android.app.Activity
import android.content.Context
import com.lorrafen.modules.ModulesInitializer
import com.lorrafen.template.AnalyticsServers
import com.lorrafen.template.waitFor
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import logging.SdkLogger
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wi.Sdk

@RunWith(RobolectricTestRunner::class)
class ValriVikTrackerTest {

    companion object {
        private lateinit var servers: AnalyticsServers

        /** The servers run before the app starts; the config sets the session relay's timeout. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = AnalyticsServers("""{"session_relay":{"timeout":30}}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    private val messages = CopyOnWriteArrayList<String>()

    @Test
    fun theHeartbeatStopsInTheBackgroundAndStartsAgainOnReturn() {
        SdkLogger.logger.addHandler(object : Handler() {
            override fun publish(record: LogRecord) { messages.add(record.message) }
            override fun flush() {}
            override fun close() {}
        })
        val app = RuntimeEnvironment.getApplication()
        // The app starts as Android starts it: the manifest's provider starts the modules.
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { messages.any { it.startsWith("[ValriVik] start heartbeat") } }

        // In the background the heartbeat stops, and the time of the stop is stored.
        activity.pause().stop()
        waitFor { "[ValriVik] stop heartbeat" in messages }
        val heartbeat = app.getSharedPreferences("session_relay", Context.MODE_PRIVATE).getLong("heartbeat_time", 0)
        assertTrue(heartbeat > 0)
        activity.restart().resume()
        waitFor { messages.count { it.startsWith("[ValriVik] start heartbeat") } == 2 }
        assertEquals(listOf("start", "stop", "start"), messages.filter { it.contains(" heartbeat") }.map { it.split(' ')[1] })
    }

    @Test
    fun repeatedStatesKeepOneHeartbeatAndOneEndOfSession() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val tracker = ValriVikTrackerImpl(app, Sdk.init(app).sessionManager())
        // The heartbeat comes every tenth of the timeout, in milliseconds.
        tracker.collectConfig(ValriVikConfigImpl(100))
        assertEquals(10000L, tracker.heartbeatIntervalMs)

        // A config change re-applies a state: a second stop, then the return within the timeout.
        tracker.collectConfig(ValriVikConfigImpl(1))
        tracker.collectState(102)
        tracker.collectState(102)
        tracker.collectState(101)
        Thread.sleep(1500)
        assertNotEquals(SessionState.STOPPED, tracker.stateFlow.replayCache.last())

        // A second start, then the stop: no heartbeat is written after it.
        tracker.collectState(101)
        tracker.collectState(102)
        tracker.prefs.prefs.edit().remove("heartbeat_time").commit()
        Thread.sleep(6000)
        assertEquals(0L, tracker.prefs.prefs.getLong("heartbeat_time", 0))
    }
}
