/*
 * Maps java.util.logging levels to android.util.Log priorities so records sent through a logging
 * handler can be printed to logcat.
 */
package app.util

import android.util.Log
import java.util.logging.Level

/**
 * Levels missing from the map, such as ALL or OFF, give null on lookup, so callers must supply
 * their own fallback priority.
 */
object LogLevelMapping {
    /**
     * Logging level mapping between the [java.util.logging.Logger] and [android.util.Log]
     */
    val LEVEL_PRIORITIES = mapOf(
        Level.FINEST to Log.VERBOSE,
        Level.FINEST to Log.VERBOSE,
        Level.FINER to Log.VERBOSE,
        Level.FINE to Log.VERBOSE,
        Level.CONFIG to Log.DEBUG,
        Level.INFO to Log.INFO,
        Level.WARNING to Log.WARN,
        Level.SEVERE to Log.ERROR
    )
}
