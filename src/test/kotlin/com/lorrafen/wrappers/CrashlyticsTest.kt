/*
 * Checks that the Crashlytics wrapper's Unity calls reach FirebaseCrashlytics. It also checks that
 * sent analytics events are logged there only while the remote config enables analytics logs.
 * AnalyticsServers start once for the whole class, so both tests share one config file, which the
 * second test rewrites.
 */
package com.lorrafen.wrappers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorrafen.analytics.event.CustomEvent
import com.lorrafen.modules.ModulesInitializer
import com.lorrafen.template.AnalyticsServers
import com.lorrafen.template.waitFor
import config.ConfigFactory
import crashlytics.config.ConfigMapper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashlyticsTest {

    companion object {
        /**
         * Shared by both tests and stopped once after the last one; the second test changes the
         * file it serves in place.
         */
        private lateinit var servers: AnalyticsServers

        /** The servers run before the app starts; the config turns the crash log's analytics logs on. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = AnalyticsServers("""{"crashlytics":{"analytics_logs":{"enabled":1}}}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    @Test
    fun unityReportsReachTheCrashLog() {
        val crashLog = FirebaseCrashlytics.getInstance()
        val error = IllegalStateException("from Unity")

        Crashlytics.LogToFirebase("level 3 loaded")
        Crashlytics.LogUnityException(error)
        Crashlytics.SetFirebaseCustomValue("level", "3")

        assertEquals("level 3 loaded", crashLog.logs.last())
        assertSame(error, crashLog.recordedExceptions.last())
        assertEquals("3", crashLog.customKeys["level"])
    }

    @Test
    fun sentEventsReachTheCrashLogWhileTheConfigSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        // The modules initializer runs as the app start would before the config is read. The wait
        // makes sure a config has arrived, so the first event sees logs enabled.
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        val config = ConfigFactory.init(app)
        waitFor { config.config != null }
        val crashLog = FirebaseCrashlytics.getInstance()

        CustomEvent.Builder("gdpr_link_click").param("https://example.org/privacy", "link").build().send()
        assertTrue("gdpr_link_click" in crashLog.logs)

        // The config server now turns the analytics logs off.
        servers.configFile.writeText("""{"crashlytics":{"analytics_logs":{"enabled":0}}}""")
        // A forced refresh fetches the rewritten file. The loop then waits until the mapped config
        // reports logs off, rather than assuming the refresh has applied when the call returns.
        config.refresh(true)
        waitFor { !ConfigMapper.buildConfig(config.config).isAnalyticsLogsEnabled() }
        CustomEvent.Builder("level_start").build().send()
        assertFalse("level_start" in crashLog.logs)
    }
}
