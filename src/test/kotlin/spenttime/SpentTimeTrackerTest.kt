package spenttime

import com.lorrafen.template.waitFor
import android.app.Activity
import android.os.Looper
import app.storage.AdsPreferences
import com.lorrafen.modules.ModulesInitializer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import time.Clock
import wi.Sdk

@RunWith(RobolectricTestRunner::class)
class SpentTimeTrackerTest {

    private val ticks = TestScheduler()

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun spentTimeGrowsTenSecondsAtATimeWhileTheSessionRuns() {
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        val store = AdsPreferences(app, Clock())

        // The game's activity starts a session.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { Sdk.get().sessionTracker().session.state == 101 }
        // The first tick comes 10 s after counting started.
        waitFor {
            ticks.advanceTimeBy(1, TimeUnit.SECONDS)
            store.spentTimeSeconds == 10L
        }
        ticks.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals(20L, store.spentTimeSeconds)

        // In the background the session may stop: the count stops.
        activity.pause().stop()
        waitFor { Sdk.get().sessionTracker().session.state == 102 }
        Thread.sleep(200)
        ticks.advanceTimeBy(60, TimeUnit.SECONDS)
        assertEquals(20L, store.spentTimeSeconds)

        // Back at 29 s, the count first waits for the next ten seconds; leaving at once ends that
        // wait too, so nothing counts in the background.
        store.spentTimeSeconds = 29
        activity.restart().resume()
        waitFor { Sdk.get().sessionTracker().session.state != 102 }
        activity.pause().stop()
        waitFor { Sdk.get().sessionTracker().session.state == 102 }
        Thread.sleep(1500)
        ticks.advanceTimeBy(60, TimeUnit.SECONDS)
        assertEquals(29L, store.spentTimeSeconds)
    }
}
