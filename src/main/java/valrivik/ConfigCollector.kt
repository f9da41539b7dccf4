package valrivik

import java.util.logging.Level
import logging.SdkLogger

internal suspend fun ValriVikTrackerImpl.collectConfig(config: ValriVikConfig) {
    this.config = config
    enabled = config.getTimeoutSec() != 0
    // A tenth of the timeout in milliseconds, clamped to 5000–30000: a timeout of 600 gives 60000,
    // which is lowered to 30000.
    heartbeatIntervalMs =
        (config.getTimeoutSec() * 1000.0 * 0.1).toLong()
            .coerceIn(5000L, 30000L)
    SdkLogger.logger.log(Level.FINE) { "[ValriVik] config received. Enabled: $enabled, heartBeatInterval: $heartbeatIntervalMs, config: $config" }
}
