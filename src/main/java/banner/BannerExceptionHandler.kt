/*
 * Coroutine exception handler for the banner container's scope; when AdLogger is enabled it logs
 * each uncaught coroutine failure at SEVERE with its stack trace.
 */
package banner

import logging.AdLogger
import java.util.logging.Level
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception Handler for [BannerContainerImpl].
 */
internal class BannerExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * Handle coroutine exception.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Nothing is rethrown, so the failure is only logged, and only when logging is enabled.
        if (AdLogger.enabled) {
            AdLogger.logger.log(
                Level.SEVERE,
                "BannerContainer has a coroutine exception: ${exception.message}",
                exception
            )
        }
    }
}
