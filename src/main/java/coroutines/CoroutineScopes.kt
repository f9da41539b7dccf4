/*
 * Provides two app-wide coroutine scopes, one on the Default dispatcher and one on IO. They share
 * a single handler that logs uncaught coroutine exceptions at SEVERE, but only while ConsentLog is
 * enabled. Each scope has its own plain Job.
 */
package coroutines

import logging.ConsentLog
import java.util.logging.Level
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal object CoroutineScopes {

    /**
     * Registered under the standard CoroutineExceptionHandler key so coroutines find it in their
     * context.
     */
    private class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            val log = ConsentLog
            // When logging is disabled the exception is dropped without any output.
            if (log.enabled) {
                log.logger.log(Level.SEVERE, "Unhandled Exception Received: ${exception.message}", exception)
            }
        }

    }

    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)

    /**
     * With a plain Job, an uncaught failure in a direct child cancels this Job, and later launches
     * in this scope are then cancelled.
     */
    val defaultScope = CoroutineScope(
        Job() +
                Dispatchers.Default +
                exceptionHandler
    )

    val ioScope = CoroutineScope(
        Job() +
                Dispatchers.IO +
                exceptionHandler
    )

}
