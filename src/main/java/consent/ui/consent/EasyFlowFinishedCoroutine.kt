/*
 * Suspends the caller for 300 ms without blocking its thread; cancelling the coroutine ends the
 * wait early.
 */
package consent.ui.consent

import kotlinx.coroutines.delay

class EasyFlowFinishedCoroutine() {

    suspend operator fun invoke() {
        delay(DELAY_FINISHED)
    }

    private companion object {
        const val DELAY_FINISHED: Long = 300
    }
}
