/*
 * Runs one of three background jobs chosen by mode and returns its result. Mode 0 returns the LAT
 * handler's loaded state, mode 1 returns the event info config string, and other modes save the
 * current user agent with a timestamp and return null. Mode 1 first compares the stored app
 * version with the installed version name. When they differ, it clears the stored config and
 * records the new version. When no config is stored, it falls back to a bundled asset.
 */
package app.consent3

import logging.SdkLogger
import androidx.core.content.edit
import app.ext.getVersionName
import eventinfo.EventInfoConfigLoader
import java.io.IOException
import java.util.concurrent.Callable
import java.util.logging.Level
import useragent.UserAgentRepository
import useragent.UserAgentStore

internal class StoredConfigLoader(
    val target: Any,
    val mode: Int
) : Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (mode) {
            0 -> (target as LatResultHandler).loadState()
            1 -> {
                val t = target as EventInfoConfigLoader
                val storage = t.storage.preferences

                // If the app was updated, the stored config may be outdated, so clear it
                if (storage.getString("event_info_app_version", "").orEmpty() != t.context.getVersionName()) {
                    val log = SdkLogger
                    if (log.enabled) {
                        log.logger.log(Level.FINE, "[EventInfoConfig] app version changed, clear stored config")
                    }
                    t.storage.setConfig("")
                    storage.edit { putString("event_info_app_version", t.context.getVersionName()) }
                }

                var storedConfig = storage.getString("event_info_config", "").orEmpty()

                if (storedConfig.isNotEmpty()) {
                    val log = SdkLogger
                    if (log.enabled) {
                        log.logger.log(Level.FINE, "[EventInfoConfig] Stored config found")
                    }
                } else {
                    val log = SdkLogger
                    if (log.enabled) {
                        log.logger.log(
                            Level.FINE,
                            "[EventInfoConfig] Stored config not found, using default config from assets"
                        )
                    }

                    // The asset named by eventsFilename is opened and passed to e.c. An
                    // IOException from opening it propagates out of call().
                    storedConfig = com.moloco.sdk.acm.services.e.c(t.context.assets.open(t.eventsFilename))
                }
                return storedConfig
            }
            else -> {
                val repository = target as UserAgentRepository
                // Locks on the repository so that saves from concurrent calls run one at a time.
                synchronized(repository) {
                    (repository.storeProvider.get() as UserAgentStore).save(
                        System.currentTimeMillis(),
                        repository.infoProvider.get().userAgent
                    )
                    null
                }
            }
        }
    }

}
