/*
 * Drives StabilityComponent through a recorded crash and an ANR. RxJava's computation scheduler is
 * swapped for a TestScheduler, so the watchdog's polling runs on virtual time that the test moves
 * forward by hand. It reads back the crash and ANR intervals, which are -1 before any event, and
 * the free disk space from ShadowStatFs. It also reads the memory JSON stored with a crash in the
 * ads settings.
 */
package wj

import analytics.stability.HandlerInstaller
import android.app.Activity
import android.os.Environment
import android.os.Looper
import com.lorrafen.ads.unity.adsSettings
import com.lorrafen.stability.unity.StabilityPlugin
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class StabilityComponentTest {

    /**
     * Removes the TestScheduler hook so that later tests get RxJava's real schedulers back.
     */
    @After
    fun reset() {
        RxJavaPlugins.reset()
    }

    @Test
    fun crashAndAnrAreRecordedAndTheirIntervalsReadBack() {
        val time = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val component = StabilityComponent.init(RuntimeEnvironment.getApplication())
        val crashes = ArrayList<Throwable>()
        // This handler is set before HandlerInstaller runs, so it becomes the previous handler
        // that the crash path forwards to. The list records what reaches it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        HandlerInstaller(component.manager).run()
        assertEquals(-1L, component.lastCrashTimeInterval())
        assertEquals(-1L, component.lastAnrTimeInterval())
        // The arguments are total, free and available blocks; the available figure, 40 blocks, is
        // what the disk value is built from.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 40)
        assertEquals(40L * ShadowStatFs.BLOCK_SIZE, StabilityPlugin.GetAvailableDiskMemoryBytes())

        // A crash is stored, then handed on to the handler that was there before.
        val crash = IllegalStateException("boom")
        // This is now the component's handler, not the test's, because HandlerInstaller replaced
        // it.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertEquals(listOf<Throwable>(crash), crashes)
        assertTrue(component.lastCrashTimeInterval() in 0L..5_000L)
        assertTrue(JSONObject(adsSettings().getString("crash_memory_data", null)!!).has("ram_available"))

        // In the foreground the watchdog polls the main thread; 5 s without an answer is an ANR.
        Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5_000
        // The detector is created some time after the activity comes to the foreground, so the
        // test waits up to 5 s of real time for it.
        while (component.manager.anrDetector == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // After 500 ms the first poll is posted, and idling the main looper answers it.
        time.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        // 4 s after that answer is still under the 5 s limit, so no ANR is recorded yet.
        time.advanceTimeBy(4_000, TimeUnit.MILLISECONDS)
        assertEquals(-1L, component.lastAnrTimeInterval())
        // 1.5 s more brings the time since the answer to 5.5 s, which exceeds 5 s, so an ANR is
        // stored.
        time.advanceTimeBy(1_500, TimeUnit.MILLISECONDS)
        assertTrue(component.lastAnrTimeInterval() in 0L..5_000L)
    }
}
