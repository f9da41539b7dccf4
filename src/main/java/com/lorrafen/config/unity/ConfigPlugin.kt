/*
 * Once ConfigInit is called, starts two coroutines on the default app scope. One sends
 * EConfigUpdated for each update signal. The other sends EConfigReceived carrying the config
 * mapped to JSON text. A failure in either stream is logged when logging is enabled and ends only
 * that stream.
 */
package com.lorrafen.config.unity

import com.lorrafen.unity.PluginThreading
import com.lorrafen.unity.UnityMessage
import config.ConfigFactory
import config.ConfigProvider
import app.scopes.AppScopes
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.launch
import logging.SdkLogger
import java.util.logging.Level

@Suppress("FunctionName")
public object ConfigPlugin {

    private val configProvider: ConfigProvider = ConfigFactory.get()

    @JvmStatic
    public fun ConfigInit() {
        AppScopes.defaultScope.launch(PluginThreading.coroutineContext) {
            // runCatching catches exceptions from the stream, and after a failure this collector
            // stops and is not restarted.
            runCatching {
                configProvider.observeUpdates().collect {
                    UnityMessage("EConfigUpdated").send()
                }
            }.onFailure {
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.SEVERE, "Error received in stream EConfigUpdated", it)
                }
            }
        }
        AppScopes.defaultScope.launch(PluginThreading.coroutineContext) {
            runCatching {
                // asFlow turns the Rx stream into a collectable flow, and each value is the
                // extendedParams text, or {} when it is missing.
                configProvider.observeConfig(ExternalConfigMapper()).asFlow().collect { externalConfig ->
                    UnityMessage("EConfigReceived")
                        .put("config", externalConfig)
                        .send()
                }
            }.onFailure {
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.SEVERE, "Error received in stream EConfigReceived", it)
                }
            }
        }
    }

}
