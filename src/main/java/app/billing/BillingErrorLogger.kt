/*
 * Logs billing errors, turning a null message into empty text.
 */
package app.billing

import app.billing.log.L

internal object BillingErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        L.e(error.message.orEmpty(), error)
    }
}
