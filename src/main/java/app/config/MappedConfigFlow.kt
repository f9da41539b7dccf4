/*
 * Turns the non-empty strings from a FilteredStringFlow into RemoteConfig objects.
 * MappingCollector wraps the downstream collector: it logs, waits for the shared Gson, parses,
 * then emits. Work starts only when collect is called.
 */
package app.config

import logging.SdkLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import remoteconfig.RemoteConfig
import java.util.logging.Level

/**
 * Flow that maps JSON string upstream to parsed RemoteConfig DTO.
 */
class MappedConfigFlow(
    @JvmField val upstream: FilteredStringFlow,
    @JvmField val mapper: GsonHolder
) : Flow<RemoteConfig> {

    override suspend fun collect(collector: FlowCollector<RemoteConfig>) {
        upstream.collect(MappingCollector(collector, mapper))
    }

    /**
     * Collector that parses JSON strings into RemoteConfig DTOs using Gson.
     */
    class MappingCollector<T>(
        @JvmField val collector: FlowCollector<RemoteConfig>,
        @JvmField val mapper: GsonHolder
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val json = value as String
            val logger = SdkLogger
            if (logger.enabled) {
                logger.logger.log(Level.INFO, "Deserializing config into DTO")
            }

            // Suspends until the deferred Gson is ready. Once it has completed, later strings get
            // it immediately.
            val gson = mapper.deferredGson.await()
            // Malformed JSON makes Gson throw, and the exception propagates out of collect.
            val remoteConfig = gson.fromJson(json, RemoteConfig::class.java)

            collector.emit(remoteConfig)
        }
    }
}
