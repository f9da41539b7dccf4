/*
 * Keeps the latest settings in a BehaviorSubject fed from a shared provider flow, so readers get a
 * synchronous current value or an Rx stream of the enabled flag. The constructor blocks its thread
 * for up to one second waiting for the first value and stores a default snapshot if none arrives.
 */
package analytics.ets.config

import androidx.annotation.WorkerThread
import app.util.LoggerBridge
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import config.ConfigProvider
import app.scopes.AppScopes
import deserializer.EtsConfigDeserializer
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

internal class EtsConfigManagerImpl @WorkerThread constructor(
    configProvider: ConfigProvider,
    deserializer: EtsConfigDeserializer,
    logger: LoggerBridge
) {

    private val configSubject = BehaviorSubject.create<EtsConfig>()

    val config: EtsConfig
        get() {
            // Not null once construction returns, because init pushes either the first received
            // value or the default before it finishes.
            return requireNotNull(configSubject.value)
        }

    val enabledFlow: Observable<Boolean>
        get() {
            return configSubject
                .distinctUntilChanged()
                .map { it.isEnabled }
                .distinctUntilChanged()
        }

    init {
        /* Share config updates and forward them to the subject */
        val configStream = configProvider.configFlow(deserializer)
            .catch {
                // On an upstream error, the last known snapshot or a default one is emitted
                // instead, and the flow then ends.
                val fallbackValue = configSubject.value ?: EtsConfigImpl.Builder().build()
                emit(fallbackValue)
            }
            .onEach { config: EtsConfig ->
                logger.logger.log(Level.INFO) { "Config received: $config" }
            }
            .shareIn(AppScopes.defaultScope, SharingStarted.Eagerly, 1)
        // A replay of one lets both this collector and the blocking collector below see the latest
        // value.
        configStream.onEach(configSubject::onNext).launchIn(AppScopes.defaultScope)

        /* Fall back to the default config if no value arrives within the timeout */
        runBlocking {
            configStream
                .take(1)
                .timeout(1.seconds)
                .onEach(configSubject::onNext)
                .catch { error ->
                    logger.logger.log(Level.WARNING) { "Error on initial config retrieval: ${error.message}" }
                    configSubject.onNext(EtsConfigImpl.Builder().build())
                }
                .collect()
        }
    }

}
