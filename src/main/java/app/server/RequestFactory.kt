package app.server

import com.jakewharton.rxrelay2.BehaviorRelay
import logging.SdkLogger

/**
 * Whether the analytics server answered the last request: the batches' result sets it, and
 * BillingTask's timer marks it available.
 */
class RequestFactory {

    val logger = Log

    val _isServerAvailable: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    fun isServerAvailable(): Boolean = _isServerAvailable.value == true

    object Log {
        fun i(message: String) = SdkLogger.logger.info(message)
    }
}
