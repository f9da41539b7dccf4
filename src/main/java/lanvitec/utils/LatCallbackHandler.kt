package lanvitec.utils

import kotlinx.coroutines.flow.Flow
import session.SessionInfo

/** A campaign's ready callback, with the sources whose emissions make it ready. */
interface LatCallbackHandler<T> {

    val source: StateSource

    val stateSource: UpdateSource

    fun onReady()

    interface StateSource {
        fun stateFlow(): Flow<SessionInfo>
    }

    interface UpdateSource {
        val updates: Flow<Unit>
    }
}
