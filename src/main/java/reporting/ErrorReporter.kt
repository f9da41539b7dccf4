package reporting

import logging.FirebaseLogger

/** Reports a non-fatal error to the crash log. */
object ErrorReporter {
    fun error(error: Throwable) {
        FirebaseLogger.logException(error)
    }
}
