/*
 * Runs one watchdog cycle and then reposts itself. Under the interceptor's lock it posts the
 * heartbeat to the main thread and waits up to 500 ms for it, then either starts the kill path or
 * schedules the next cycle.
 */
package app.anr

import android.os.Handler
import logging.AdLogger

internal class MainThreadChecker(val detector: AnrInterceptor) : Runnable {
    override fun run() {
        detector.lock.lock()
        try {
            var waitTime = 0L
            synchronized(detector.heartbeat) {
                detector.mainHandler.value.post(detector.heartbeat)
                val waitStartTime = System.currentTimeMillis()
                (detector.heartbeat as java.lang.Object).wait(500L)
                waitTime = System.currentTimeMillis() - waitStartTime
            }
            val elapsed = AnrInterceptor.elapsedSinceHeartbeat(detector)
            // Elapsed time is measured from the heartbeat's uptime stamp, so a heartbeat that ran
            // during the wait counts as fresh.
            if (elapsed >= detector.configProvider.invoke().anrBlockTimeoutMs) {
                detector.stopWatching()
                AnrInterceptor.killIfUnresponsive(detector)
            } else {
                // The next cycle's delay subtracts the wait, so cycles stay about 500 ms apart: a
                // 20 ms wait gives 480 ms, and a 450 ms wait hits the 100 ms floor.
                AdLogger.logger.config {
                    "[AnrInterceptor] Main thread response [${AnrInterceptor.elapsedSinceHeartbeat(detector)}ms]"
                }
                (detector.watchdogHandler.value as Handler).postDelayed(
                    this,
                    Math.max(
                        100L,
                        500L - waitTime
                    )
                )
            }
        } finally {
            detector.lock.unlock()
        }
    }
}
