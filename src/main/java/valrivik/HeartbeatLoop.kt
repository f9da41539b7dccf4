/*
 * Stores the current time as the heartbeat, then waits heartbeatIntervalMs, looping until its
 * coroutine is cancelled.
 */
package valrivik

import kotlinx.coroutines.delay

// periodically write current time
internal suspend fun ValriVikTrackerImpl.heartbeatLoop() {
    while (true) {
        prefs.saveHeartbeat(System.currentTimeMillis())
        delay(heartbeatIntervalMs)
    }
}
