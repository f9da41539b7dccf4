package spenttime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MigrateToNewIntervalLambda(
    val localClock: Long,
    val tracker: SpentTimeTracker,
    val onComplete: () -> Unit,
) : suspend (CoroutineScope) -> Unit
{
        override suspend fun invoke(scope: CoroutineScope) {
            // waits until the next multiple of 10 seconds and stores that aligned value
            val timeToDelay = (10 - localClock % 10) * 1000
            // Example: localClock 23 delays 7000 ms, then stores 30.
            delay(timeToDelay)
            tracker.analytics.spentTimeSeconds = localClock + 10 - localClock % 10
            // Runs only after the aligned value is stored.
            onComplete()
        }
}
