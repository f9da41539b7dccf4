/*
 * Maps short calls to java.util.logging levels on the billing logger: v is FINEST, i is INFO, w is
 * WARNING, and e is SEVERE with its error.
 */
package app.billing.log

import billinglog.BillingLogger
import java.util.logging.Level

/**
 * Short calls on the billing module's logger.
 */
internal object L {
    fun v(message: String) = log(Level.FINEST, message, null)

    fun i(message: String) = log(Level.INFO, message, null)

    fun w(message: String) = log(Level.WARNING, message, null)

    fun e(message: String, error: Throwable) = log(Level.SEVERE, message, error)

    private fun log(level: Level, message: String, error: Throwable?) {
        // Checked on each call, so nothing is logged while BillingLogger.enabled is false.
        if (BillingLogger.enabled) {
            BillingLogger.logger.log(level, message, error)
        }
    }
}
