/*
 * Follows sessions from the SDK core's session tracker while an activity is started, backgrounded,
 * resumed and then backgrounded past SESSION_TIMEOUT_MS. It checks each session's state code, id,
 * count and firstId directly. It also collects sessionFlow and the app state flow on the main
 * scope and compares the full emitted sequences at the end.
 */
package dj

import android.app.Activity
import android.os.Looper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import wi.Sdk

@RunWith(RobolectricTestRunner::class)
class SessionManagerImplTest {

    @Test
    fun sessionStartsMayStopMergesAndStops() {
        val core = Sdk.init(RuntimeEnvironment.getApplication())
        val sessions = core.sessionTracker()
        val appStates = mutableListOf<Int>()
        val states = mutableListOf<Int>()
        val scope = MainScope()
        // Both collectors run on MainScope, so the looper has to idle before their first values
        // are recorded.
        core.appState().observe(false).onEach { appStates += it }.launchIn(scope)
        sessions.sessionFlow().onEach { states += it }.launchIn(scope)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        looper.idle()
        val first = sessions.session
        assertEquals(101, first.state)
        assertEquals(first.id, first.firstId)

        // Back within the timeout: the same session goes on.
        activity.pause().stop()
        looper.idle()
        assertEquals(102, sessions.session.state)
        activity.restart().resume()
        looper.idle()
        assertEquals(103, sessions.session.state)
        assertEquals(first.id, sessions.session.id)

        // In the background past the timeout: stopped; the next start is a new session.
        activity.pause().stop()
        // idleFor advances the looper clock by the timeout, running the delayed stop without
        // waiting in real time.
        looper.idleFor(Duration.ofMillis(SessionManagerImpl.SESSION_TIMEOUT_MS))
        assertEquals(104, sessions.session.state)
        activity.restart().resume()
        looper.idle()
        val second = sessions.session
        assertEquals(101, second.state)
        // The new session gets the next id and count but keeps the first session's firstId.
        assertEquals(first.id + 1, second.id)
        assertEquals(first.count + 1, second.count)
        assertEquals(first.firstId, second.firstId)

        assertEquals(listOf(104, 101, 102, 103, 102, 104, 101), states)
        assertEquals(listOf(101, 100, 101, 100, 101), appStates)
    }
}
