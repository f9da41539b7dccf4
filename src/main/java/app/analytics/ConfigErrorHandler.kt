package app.analytics

import app.analytics.remote.AnalyticsConfig
import java.util.logging.Level
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import logging.SdkLogger

/** A failed analytics config is logged; the services keep the config they had. */
class ConfigErrorHandler(
    private val kind: Int,
    private val completion: Continuation<Unit>?,
) : suspend (FlowCollector<AnalyticsConfig>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AnalyticsConfig>, error: Throwable) {
        if (SdkLogger.enabled) {
            SdkLogger.logger.log(Level.WARNING, "[Analytics] Error on config retrieval: ${error.message}")
        }
    }
}
