package interstitial.cycle

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Knows whether a full-screen ad (interstitial or rewarded) is on screen; each close is an event,
 * on which the load cycles try loading again.
 */
class ShowTracker {
    private val closes = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<Unit> = closes

    @Volatile
    var isShowing: Boolean = false
        private set

    @Volatile
    var lastClosedAt: Long = 0L
        private set

    fun onShown() {
        isShowing = true
    }

    fun onClosed() {
        if (!isShowing) return
        isShowing = false
        lastClosedAt = System.currentTimeMillis()
        closes.tryEmit(Unit)
    }
}
