/*
 * Detects a blocked main thread and, within a configured per-day limit, restarts the app and kills
 * its own process. A MainThreadChecker runs on a dedicated HandlerThread, posts the Heartbeat
 * runnable to the main looper and waits for it to stamp a fresh uptime. If that stamp grows older
 * than the configured timeout, stopWatching clears pending work and killIfUnresponsive takes over.
 * Checker runs and stopWatching share one ReentrantLock, so a check and a stop never interleave.
 * killIfUnresponsive bumps the stored kill counter and runs a DispatchTask for at most about 100
 * ms, then restarts and kills the process in a finally block, even when that task fails.
 */
package app.anr

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import anr.AnrKillerConfig
import app.storage.AdStateStore
import exec.TaskWrapper
import java.io.Closeable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import logging.AdLogger
import tasks.DispatchTask

class AnrInterceptor(
    val context: Context,
    val configProvider: () -> AnrKillerConfig,
    val killCounter: AdStateStore,
    val scheduler: () -> Any?
) : Closeable {

    /**
     * Started as soon as it is first accessed; its looper backs watchdogHandler.
     */
    val watchdogThread = lazy {
        HandlerThread("AnrInterceptorThread").apply { start() }
    }
    val watchdogHandler = lazy { Handler(watchdogThread.value.looper) }

    val mainHandler = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Runs on the main thread. Because run is synchronized on this object, it can only execute
     * once a waiting checker has released the monitor by entering wait, and its notifyAll then
     * wakes that checker early.
     */
    inner class Heartbeat : Runnable {
        /**
         * Seeded with the creation time, so the first check measures from construction rather than
         * from zero.
         */
        val lastHeartbeat = AtomicLong(SystemClock.uptimeMillis())

        @Synchronized
        override fun run() {
            lastHeartbeat.set(SystemClock.uptimeMillis())
            (this as java.lang.Object).notifyAll()
        }
    }

    val heartbeat = Heartbeat()
    val lock = ReentrantLock()


    /**
     * Resolves through LazyFactory case 0 to a single MainThreadChecker bound to this interceptor;
     * it is typed Any? because the factory returns Any?.
     */
    val checkTask = lazy(
        LazyFactory(
            this,
            0
        )
    )


    override fun close() {
        val thread = (watchdogThread.value as HandlerThread)
        // quitSafely lets messages that are already due finish before the looper stops.
        thread.quitSafely()
    }

    fun restartApp() {
        if (configProvider.invoke().appRestart) {
            AdLogger.logger.info {
                "[AnrInterceptor] restartActivity()"
            }
            val checkContext = context
            val pm: PackageManager = checkContext.packageManager
            // Null when the package has no launcher activity, in which case no restart happens.
            val intent = pm.getLaunchIntentForPackage(checkContext.packageName)
            val componentName = intent?.component
            if (componentName != null) {
                // Builds an intent that clears the existing task and starts the launcher activity
                // fresh.
                val mainIntent = Intent.makeRestartActivityTask(componentName)
                checkContext.startActivity(mainIntent)
            }
        } else {
            AdLogger.logger.info {
                "[AnrInterceptor] restartActivity skipped by config"
            }
        }
    }

    fun stopWatching() {
        // The lock is reentrant, so MainThreadChecker can call this while it already holds the
        // lock.
        lock.withLock {
            (watchdogHandler.value as Handler).removeCallbacksAndMessages(null)
            mainHandler.value.removeCallbacks(heartbeat)
            // Resetting the stamp makes elapsedSinceHeartbeat start again near zero.
            heartbeat.lastHeartbeat.set(SystemClock.uptimeMillis())
        }
        AdLogger.logger.fine {
            "[AnrInterceptor] Stop watching"
        }
    }

    companion object {
        fun elapsedSinceHeartbeat(interceptor: AnrInterceptor): Long {
            return SystemClock.uptimeMillis() - interceptor.heartbeat.lastHeartbeat.get()
        }

        fun killIfUnresponsive(interceptor: AnrInterceptor) {
            AdLogger.logger.severe {
                "[AnrInterceptor]==============Process kill threshold reached [${
                    elapsedSinceHeartbeat(
                        interceptor
                    )
                }ms]==============="
            }
            val counterState = interceptor.killCounter
            // Example: with forceKillLimit 3 and 2 recorded events, the count becomes 3 and the
            // process is killed; the next block sees 3 < 3 as false and only logs.
            if (counterState.anrKillDailyEvents < interceptor.configProvider.invoke().forceKillLimit) {
                counterState.anrKillDailyEvents = counterState.anrKillDailyEvents + 1
                AdLogger.logger.fine {
                    "[AnrInterceptor] anrKillDailyEvents incremented [${counterState.anrKillDailyEvents}]"
                }

                try {
                    runWithTimeout(
                        DispatchTask(
                            interceptor,
                            1
                        )
                    )
                } catch (e: Exception) {
                    AdLogger.logger.severe {
                        "[AnrInterceptor] event save failure ${e.javaClass.simpleName} [${
                            elapsedSinceHeartbeat(
                                interceptor
                            )
                        }ms]"
                    }
                } finally {
                    // Runs whether the task finished, timed out or threw, so the restart intent is
                    // sent before the process dies.
                    interceptor.restartApp()
                    AdLogger.logger.info {
                        "[AnrInterceptor] Hard Kill Process [${elapsedSinceHeartbeat(interceptor)}ms]"
                    }
                    Process.killProcess(Process.myPid())
                }
            } else {
                AdLogger.logger.info {
                    "[AnrInterceptor] Daily limit reached"
                }
            }
        }

        fun runWithTimeout(task: DispatchTask) {
            val startTime = SystemClock.uptimeMillis()
            val executor = Executors.newSingleThreadExecutor()
            val future = executor.submit(TaskWrapper(task, 9))
            try {
                // Throws TimeoutException if the task needs more than 100 ms; the catch then
                // cancels it with interruption and rethrows to killIfUnresponsive.
                future[100, TimeUnit.MILLISECONDS]
                // Keep the task window at least 100 ms long
                val remainingTime = 100 - (SystemClock.uptimeMillis() - startTime)
                // Example: if the task took 30 ms, the thread sleeps another 70 ms.
                if (remainingTime > 0) {
                    Thread.sleep(remainingTime)
                }
            } catch (e: Exception) {
                future.cancel(true)
                throw e
            } finally {
                // Interrupts anything still running and releases the one-off executor thread.
                executor.shutdownNow()
            }
        }
    }
}
