package session

import kotlinx.coroutines.flow.Flow

interface SessionTracker {

    /** The current session. */
    val session: SessionInfo

    /** The state of the current session, then each change of it. */
    fun sessionFlow(): Flow<Int>
}
