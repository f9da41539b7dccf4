/*
 * Provides two shared coroutine scopes. Each is built from a new job from JobFactory, a dispatcher
 * element and one exception handler that logs failures from either scope.
 */
package app.coroutines

import app.jobs.JobFactory
import logging.SdkLogger
import dv.a_2
import dv.f
import java.util.logging.Level
import wv.a1_2
import wv.h0_2
import wv.l0

object CoroutineScopes {

    /**
     * This single instance is reused by both scopes.
     */
    private val exceptionHandler = ExceptionLoggingHandler()

    @JvmField
    val mainScope = l0.a(JobFactory.create() + a1_2.a + exceptionHandler)
    @JvmField
    val ioScope = l0.a(JobFactory.create() + a1_2.c_3 + exceptionHandler)

    private class ExceptionLoggingHandler : a_2(h0_2), h0_2 {

        override fun handleException(context: f, exception: Throwable) {
            val logger = SdkLogger
            val level = Level.SEVERE
            // Nothing is logged while SdkLogger is disabled, and the exception is never rethrown.
            if (logger.enabled) {
                logger.logger.log(level, "Unhandled Exception Received: ${exception.message}", exception)
            }
        }
    }
}
