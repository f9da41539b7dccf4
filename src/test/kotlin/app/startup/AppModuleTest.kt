package app.startup

import android.app.Activity
import android.os.Looper
import app.analytics.eventconfig.CacheSizeEventConfig
import com.lorrafen.modules.ModulesInitializer
import com.lorrafen.template.AnalyticsServers
import com.lorrafen.template.acceptTermsOutsideGdpr
import com.lorrafen.template.waitFor
import config.ConfigFactory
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

@RunWith(RobolectricTestRunner::class)
class AppModuleTest {

    companion object {
        private lateinit var servers: AnalyticsServers

        /** The servers run before the app starts; the config turns the cache_size event on. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = AnalyticsServers("""{"analytics_events":{"cache_size":{"enabled":1}}}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    private fun cacheSizeEvents() =
        servers.sink.events().count { it.get("service").asString == "firebase" && it.get("name").asString == "cache_size" }

    @Test
    fun eachSessionStartSendsTheCacheSizeWhileTheConfigTurnsItOn() {
        val app = RuntimeEnvironment.getApplication()
        // The app starts as Android starts it: the manifest's provider starts the modules.
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        acceptTermsOutsideGdpr(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { cacheSizeEvents() == 1 }

        // In the background past the session's timeout, then back: the next session starts.
        val nextSession = {
            activity.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SessionManagerImpl.SESSION_TIMEOUT_MS))
            activity.restart().resume()
        }
        nextSession()
        waitFor { cacheSizeEvents() == 2 }

        // The config server now turns the event off.
        servers.configFile.writeText("{}")
        ConfigFactory.get().refresh(true)
        waitFor { AppModule.getInstance(app).configManager.configState.value?.config == CacheSizeEventConfig(false) }
        nextSession()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, cacheSizeEvents())
    }
}
