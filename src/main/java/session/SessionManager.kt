package session

import kotlinx.coroutines.flow.Flow

interface SessionManager {

    /** The state of the current session, then each change of it. */
    fun observeSessionState(): Flow<Int>
}
