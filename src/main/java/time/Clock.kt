package time

/**
 * Wall-clock time for the modules; [now] is in milliseconds since the epoch.
 */
open class Clock {
    open fun now(): Long = System.currentTimeMillis()
}
