package config

import app.config.ConfigApi
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import remoteconfig.RemoteConfig

/**
 * The remote config of the app: the last one received (kept across starts) and its updates.
 */
interface ConfigProvider : ConfigApi {

    /** The current config, null until one was received. */
    val config: RemoteConfig?

    /** Emits once for each new config. */
    fun observeUpdates(): Flow<Unit>

    /** The current config and each later one, mapped by [parser]. */
    fun <T> configFlow(parser: ConfigParser<T>): Flow<T>

    fun <T : Any> observeConfig(parser: ConfigParser<T>): Observable<T>

    override fun <T> asFlow(parser: ConfigParser<T>): Flow<T> = configFlow(parser)

    /** Asks the config server again; [force] restarts a request already running. */
    fun refresh(force: Boolean)
}
