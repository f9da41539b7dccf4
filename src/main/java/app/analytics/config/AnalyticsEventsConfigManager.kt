/*
 * Loads the analytics events config from the config API and keeps the latest one in configState. A
 * single shared flow, started eagerly, feeds configState while the work scope runs. The
 * constructor blocks until the first config arrives or one second passes. On failure or timeout,
 * the last known config, or a default built from null, is used instead.
 */
package app.analytics.config

import app.scopes.AppScopes
import app.analytics.eventconfig.factory.CacheSizeEventConfigFactory
import app.analytics.eventconfig.parser.AnalyticsEventsConfigDeserializer
import logging.SdkLogger
import app.config.ConfigApi
import io.reactivex.subjects.BehaviorSubject
import java.util.logging.Level
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.runBlocking

class AnalyticsEventsConfigManager(configApi: ConfigApi) {

    // Latest config; its value is reused when the config flow fails
    val configState = BehaviorSubject.create<AnalyticsEventsConfigHolder>()

    init {
        val sharedConfigFlow = configApi.asFlow(AnalyticsEventsConfigDeserializer())
            .catch {
                // catch ends the upstream, so after a failure this fallback is the last value the
                // shared flow emits.
                emit(configState.value ?: AnalyticsEventsConfigImpl(CacheSizeEventConfigFactory.create(null)))
            }
            .onEach { cacheSizeConfig ->
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.INFO, "[AnalyticsEvents] Config received: $cacheSizeConfig")
                }
            }
            .shareIn(AppScopes.workScope, SharingStarted.Eagerly, 1)

        // Because shareIn starts eagerly and replays one value, this launch and the blocking read
        // below both get the first config even if it came before they collected.
        sharedConfigFlow.onEach(configState::onNext).launchIn(AppScopes.workScope)

        // Waits up to one second for the first config, falling back to the default one
        runBlocking {
            // Blocks the constructing thread; take(1) stops after the first config, and timeout
            // throws if none arrives within one second.
            sharedConfigFlow
                .take(1)
                .timeout(1.seconds)
                .onEach(configState::onNext)
                .catch { th2 ->
                    val log = SdkLogger
                    if (log.enabled) {
                        log.logger.log(
                            Level.WARNING, "[AnalyticsEvents] Error on initial config retrieval: ${th2.message}"
                        )
                    }
                    // A later real config still reaches configState through the launch above and
                    // replaces this default.
                    configState.onNext(AnalyticsEventsConfigImpl(CacheSizeEventConfigFactory.create(null)))
                }
                .collect()
        }
    }
}
