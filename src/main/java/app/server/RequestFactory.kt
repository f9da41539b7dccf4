package app.server

import com.jakewharton.rxrelay2.BehaviorRelay
import java.util.logging.Logger

/**
 * The analytics server's availability as requests see it; BillingTask's timer marks it available.
 * Smallest version for BillingTask (billing); the analytics side owns it.
 */
class RequestFactory {

    val logger = Log

    val _isServerAvailable: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    object Log {
        fun i(message: String) = Logger.getLogger("app.server").info(message)
    }
}
