package time

/** Wall-clock time in ms. */
open class Clock {
    open fun now(): Long = System.currentTimeMillis()
}
