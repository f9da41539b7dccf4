/*
 * Suspends for 10000 milliseconds without blocking a thread; cancelling the coroutine ends it
 * early with CancellationException.
 */
package consent.privacy

import kotlinx.coroutines.delay

class OnLoadStartedDelayCoroutine {
    suspend operator fun invoke(): Unit = delay(10000)
}
