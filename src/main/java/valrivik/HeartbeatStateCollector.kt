package valrivik

import java.util.logging.Level
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import logging.SdkLogger
import app.scopes.AppScopes

// called for every new config or session state
internal suspend fun ValriVikTrackerImpl.collectState(newState: Int) {
    if (enabled) {// for enabled
        when (newState) {
            101, 103 -> {
                // Seconds since the last saved heartbeat; if none was saved, counting from 0 makes
                // this large, so a new session starts.
                val sec = (System.currentTimeMillis() - prefs.prefs.getLong("heartbeat_time", 0)) / 1000 //sec
                if (sec > config.getTimeoutSec()) {
                    SdkLogger.logger.log(Level.FINE) { "[ValriVik] new session. $sec > ${config.getTimeoutSec()}. Heartbeat: ${prefs.prefs.getLong("heartbeat_time", 0)}" }
                    //switch to started, new session needs to start
                    stateFlow.tryEmit(SessionState.STARTED)
                } else {
                    //switch back to merged.
                    stateFlow.tryEmit(SessionState.MERGED)
                }

                SdkLogger.logger.log(Level.CONFIG) { "[ValriVik] start heartbeat (${heartbeatIntervalMs} ms)" }
                // Returning before the timeout cancels the pending STOPPED emission.
                endOfSessionJob.getAndSet(null)?.cancel()
                // An already stored loop is kept rather than replaced.
                val loop = AppScopes.workScope.launch(start = CoroutineStart.LAZY) { heartbeatLoop() }
                if (heartbeatJob.compareAndSet(null, loop)) loop.start() else loop.cancel()
            }

            102 -> {
                SdkLogger.logger.log(Level.CONFIG) { "[ValriVik] stop heartbeat" }
                heartbeatJob.getAndSet(null)?.cancel()
                // Records the stop time so the next 101/103 measures the gap from here.
                prefs.saveHeartbeat(System.currentTimeMillis())
                // Emits STOPPED after the timeout unless a later 101/103 cancels it; a pending one
                // from an earlier stop is replaced.
                endOfSessionJob.getAndSet(AppScopes.workScope.launch { endOfSession() })?.cancel()

                stateFlow.tryEmit(SessionState.MAY_STOP)
            }

            else -> {/*ignore other states*/
            }
        }
    } else {
        //disabled. map the state directly, without timer
        stateFlow.tryEmit(
            when (newState) {
                // Without timers, 104 is the only source of STOPPED; unknown codes become MERGED.
                101 -> SessionState.STARTED
                102 -> SessionState.MAY_STOP
                104 -> SessionState.STOPPED
                else -> SessionState.MERGED
            }
        )
    }
}
