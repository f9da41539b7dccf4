/*
 * Tracks sessions by joining relay config with session state events and turning them into
 * SessionState values on stateFlow. Heartbeat and end-of-session jobs live in atomic references,
 * so a new job either replaces or yields to the one already running.
 */
package valrivik

import android.content.Context
import app.config.ConfigApi
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import relayconfig.SessionRelayConfigMapper
import app.scopes.AppScopes
import session.SessionManager
import values.resolveValue

class ValriVikTrackerImpl(
    context: Context,
    private val configSource: SessionManager,
) : ValriVikTracker {

    var enabled = false
    val prefs = ValriVikPrefs(context)
    var heartbeatIntervalMs = 5000L

    val heartbeatJob = AtomicReference<Job?>()
    val endOfSessionJob = AtomicReference<Job?>()
    var config: ValriVikConfig = ValriVikConfigImpl(resolveValue<Int>(null, 0, fallback = 0))

    /**
     * Replays the latest state to new collectors; on overflow the oldest value is dropped, so
     * tryEmit does not fail.
     */
    val stateFlow = MutableSharedFlow<SessionState>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        replay = 1
    )

    override fun getState(): Flow<SessionState> = stateFlow.asSharedFlow().distinctUntilChanged()

    /**
     * combine re-emits the last session state whenever a new config arrives, so collectState
     * reruns under the new timeout and interval.
     */
    fun init(config: ConfigApi) {
        config.asFlow(SessionRelayConfigMapper())
            .onEach { collectConfig(it) }
            .combine(configSource.observeSessionState()) { _, newState -> newState }
            .onEach { newState -> collectState(newState) }
            .launchIn(AppScopes.defaultScope)
    }
}
