package app.analytics

import com.lorrafen.template.AnalyticsServers
import com.lorrafen.template.acceptTermsOutsideGdpr
import com.lorrafen.template.waitFor
import android.app.Activity
import android.os.Looper
import com.lorrafen.analytics.event.CustomEvent
import com.lorrafen.modules.ModulesInitializer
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
class AdapterManagerTest {

    companion object {
        private lateinit var servers: AnalyticsServers

        /** The servers run before the app starts, as the start command runs them. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = AnalyticsServers("""{"ets":{"enabled":1},"analytics":{"adjust":{"enabled":0}}}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /** (service, event name) of each event the sink received, with its "level" param. */
    private fun received() = servers.sink.events().map { Triple(it.get("service").asString, it.get("name").asString, it.getAsJsonObject("params").get("level")?.asInt) }

    @Test
    fun eachEventReachesTheServicesItsTagsConsentAndConfigAllow() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        // Sent before any consent: the analytics module keeps it until the consent is known.
        CustomEvent.Builder("level_start").put(3, "level").build().send()
        acceptTermsOutsideGdpr(app)
        // Tagged for one service only.
        CustomEvent.Builder("level_end").put(4, "level").apply { tags.clear(); tags.add("firebase") }.build().send()

        // The event tracking service sends its batch when the app goes to the background.
        waitFor { received().count { it.first == "firebase" } == 2 }
        activity.pause().stop()
        waitFor { received().any { it.first == "ets" } }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()

        // The config turns "adjust" off; the default tag reaches the other services.
        assertEquals(
            setOf(Triple("firebase", "level_start", 3), Triple("ets", "level_start", 3), Triple("firebase", "level_end", 4)),
            received().toSet()
        )
    }
}
