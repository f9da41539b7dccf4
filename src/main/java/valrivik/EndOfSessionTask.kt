package valrivik

import java.util.logging.Level
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import logging.SdkLogger

//after a certain time we say that the session has ended
internal suspend fun ValriVikTrackerImpl.endOfSession() {
    SdkLogger.logger.log(Level.CONFIG) { "[ValriVik] schedule end of session in ${config.getTimeoutSec()} seconds" }
    // Cancelling during this delay suppresses STOPPED; the timeout is read once, at the start.
    delay(config.getTimeoutSec().seconds)
    stateFlow.tryEmit(SessionState.STOPPED)
}
