/*
 * Logs each acknowledged purchase token at FINE level on the billing logger, skipping the call
 * while that logger is disabled.
 */
package billing.purchase

import billinglog.BillingLogger
import java.util.logging.Level

class AcknowledgedLogger : (String) -> Unit {

    override fun invoke(purchaseToken: String) {
        if (BillingLogger.enabled) {
            BillingLogger.logger.log(Level.FINE, "Acknowledged: $purchaseToken")
        }
    }

    companion object {
        val LOGGER = AcknowledgedLogger()
    }
}
