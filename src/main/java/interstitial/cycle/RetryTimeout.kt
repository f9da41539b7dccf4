package interstitial.cycle

import adconfig.RetryStrategy

/** The delay before the next load after a failed cycle: each failure takes the next step. */
class RetryTimeout(@Volatile private var strategy: RetryStrategy) {
    private var attempt = 0

    fun updateStrategy(strategy: RetryStrategy) {
        this.strategy = strategy
    }

    @Synchronized
    fun nextDelay(): Long {
        val delays = strategy.delaysMillis
        if (delays.isEmpty()) return 0L
        return delays[minOf(attempt++, delays.size - 1)]
    }

    @Synchronized
    fun reset() {
        attempt = 0
    }
}
