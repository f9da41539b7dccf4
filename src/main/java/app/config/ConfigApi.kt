package app.config

import config.ConfigParser
import kotlinx.coroutines.flow.Flow

/** The remote config as a flow of one module's settings. */
interface ConfigApi {
    fun <T> asFlow(parser: ConfigParser<T>): Flow<T>
}
