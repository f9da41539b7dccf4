/*
 * Provides two process-wide coroutine scopes whose uncaught failures are logged instead of
 * crashing. Each scope pairs its own SupervisorJob with a dispatcher and the shared handler, so
 * one failing child leaves its siblings and the scope running.
 */
package app.scopes

import logging.SdkLogger
import java.util.logging.Level
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object AppScopes {

    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val logger = SdkLogger
                val level = Level.SEVERE
                // When logging is disabled the exception is dropped without a trace, because the
                // handler never rethrows it.
                if (logger.enabled) {
                    logger.logger.log(level, "Unhandled Exception Received: ${exception.message}", exception)
                }
            }
        }

    /**
     * Both scopes share one exception handler and differ only in the dispatcher each adds.
     */
    @JvmField
    val workScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    @JvmField
    val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
}
