package app.scopes

import logging.SdkLogger
import java.util.logging.Level
import jobs.JobFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import wv.a1_2

object AppScopes {

    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            // Uncaught coroutine failures are logged at SEVERE with their stack trace, and only
            // when the logger is enabled.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val logger = SdkLogger
                val level = Level.SEVERE
                if (logger.enabled) {
                    logger.logger.log(level, "Unhandled Exception Received: ${exception.message}", exception)
                }
            }
        }

    /**
     * Both scopes share one exception handler and differ only in the a1_2 element each adds.
     */
    @JvmField
    val workScope: CoroutineScope = CoroutineScope(JobFactory.newJob() + a1_2.c_3 + exceptionHandler)

    @JvmField
    val defaultScope: CoroutineScope = CoroutineScope(JobFactory.newJob() + a1_2.a + exceptionHandler)
}
