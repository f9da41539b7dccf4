/*
 * Checks that the ads setup sends one "ad_app_update" analytics event when the stored last app
 * version differs from the running one, with both versions in it, and that a second setup run
 * sends none. A subscriber collects every analytics event before the game starts. The old version
 * is written to the ads settings first, so the start sees a change. The config served for the
 * class names only a high mediator interstitial unit.
 */
package com.lorrafen.ads.unity

import app.analytics.Analytics
import app.analytics.adapter.EventSubscriber
import com.lorrafen.ads.AdsManager
import com.lorrafen.ads.AdsManagerImpl
import com.lorrafen.ads.AdsSetupTask
import com.lorrafen.analytics.event.AnalyticsRawEvent
import com.lorrafen.analytics.event.Event
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsInitTest {

    private val game = AdsGame()
    /**
     * Thread-safe list, because events can be delivered from other threads while the test reads
     * the list.
     */
    private val events = CopyOnWriteArrayList<Event>()

    @After
    fun stop() = game.stop()

    @Test
    fun initSendsTheAppUpdateOnceAfterTheVersionChanged() {
        Analytics.subscribe(object : EventSubscriber {
            override fun onEvent(event: AnalyticsRawEvent) {
                events += event.event
            }
        })
        // commit writes synchronously, so "0.9" is stored before start runs the setup that
        // compares it with the running version.
        adsSettings().edit().putString("last_app_version", "0.9").commit()
        game.start()
        // A lambda rather than a value, so each call filters again and the last assertion sees
        // events sent after this line.
        val updates = { events.filter { it.name == "ad_app_update" } }
        assertEquals(1, updates().size)
        assertEquals("0.9", updates()[0].params.getString("old_app_version"))
        // The running version is expected to be "1.0". The setup must also store it, which is why
        // the rerun below finds no change.
        assertEquals("1.0", updates()[0].params.getString("app_version"))

        // The next init finds the version it stored and sends nothing.
        AdsSetupTask(AdsManager.get() as AdsManagerImpl).run()
        assertEquals(1, updates().size)
    }

    companion object {
        private lateinit var config: ServedConfig

        @BeforeClass
        @JvmStatic
        fun serveConfig() {
            config = ServedConfig("""{"ads":{"networks":{"high_mediator":{"units":{"interstitial":"inter-main"}}}}}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = config.stop()
    }
}
