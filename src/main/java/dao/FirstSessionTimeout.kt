package dao

import dj.SessionManagerImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import wi.AppStateTracker

/**
 * Emits once, when the first session of this run times out: after the app first came to the
 * foreground, it stayed in the background for the session timeout.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FirstSessionTimeout(
    appStates: Flow<Int>,
    timeoutMs: Long = SessionManagerImpl.SESSION_TIMEOUT_MS
) : Flow<Unit> by (
    appStates
        .dropWhile { it != AppStateTracker.FOREGROUND }
        .transformLatest<Int, Unit> {
            if (it == AppStateTracker.BACKGROUND) {
                delay(timeoutMs)
                emit(Unit)
            }
        }
        .take(1)
)
