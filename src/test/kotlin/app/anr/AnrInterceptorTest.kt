/*
 * Checks that AnrInterceptor kills the process only while the daily kill count kept in
 * AdsPreferences is below the config's limit of 2. Each kill raises anrKillDailyEvents and calls
 * the save callback. Robolectric's ShadowProcess records kills, so the test JVM keeps running.
 */
package app.anr

import android.os.Process
import anr.AnrKillerConfig
import app.storage.AdsPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowProcess
import time.Clock

@RunWith(RobolectricTestRunner::class)
class AnrInterceptorTest {

    @Test
    fun blockedProcessIsKilledOnlyUpToTheDailyLimit() {
        val app = RuntimeEnvironment.getApplication()
        val store = AdsPreferences(app, Clock())
        var saves = 0
        val interceptor = AnrInterceptor(app, { AnrKillerConfig(true, 4000, 2, false) }, store, { saves++ })

        repeat(2) {
            // Cleared each round so that wasKilled reflects only this call.
            ShadowProcess.clearKilledProcesses()
            AnrInterceptor.killIfUnresponsive(interceptor)
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        }
        assertEquals(2, store.anrKillDailyEvents)
        assertEquals(2, saves)

        // A third attempt is over the limit: there is no kill, and neither the counter nor the
        // save callback moves.
        ShadowProcess.clearKilledProcesses()
        AnrInterceptor.killIfUnresponsive(interceptor)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(2, store.anrKillDailyEvents)
        assertEquals(2, saves)
    }
}
