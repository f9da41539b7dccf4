package billinglog

import app.util.LoggerBridge

/**
 * The billing logger. Its level is set by EasyStoreInit.
 */
object BillingLogger : LoggerBridge("Billing", "com.lorrafen.billing")
