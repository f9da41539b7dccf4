package app.analytics

import app.analytics.remote.AnalyticsConfig
import java.util.logging.Level
import kotlin.coroutines.Continuation
import logging.SdkLogger

/** Each analytics config blocks the services it turns off and unblocks the others. */
class ConfigUpdateHandler(
    private val manager: AdapterManager,
    private val completion: Continuation<Unit>?,
) : suspend (AnalyticsConfig) -> Unit {
    override suspend fun invoke(config: AnalyticsConfig) {
        if (SdkLogger.enabled) {
            SdkLogger.logger.log(Level.CONFIG, "[Analytics] Config received: $config")
        }
        manager.adapters.forEach { it.blocked = !config.isEnabled(it.service) }
    }
}
