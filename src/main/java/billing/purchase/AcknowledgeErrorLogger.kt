/*
 * Logs failed purchase acknowledgements as warnings on the billing logger, only while that logger
 * is enabled.
 */
package billing.purchase

import billinglog.BillingLogger
import java.util.logging.Level

class AcknowledgeErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (BillingLogger.enabled) {
            BillingLogger.logger.log(Level.WARNING, "Error on purchase acknowledge: ${error.message}")
        }
    }

    companion object {
        /**
         * One shared instance; the class holds no state.
         */
        val LOGGER = AcknowledgeErrorLogger()
    }
}
