package config

import remoteconfig.RemoteConfig

/** Maps the remote config (null while none is known) to the settings of one module. */
interface ConfigParser<T> {
    fun map(config: RemoteConfig?): T
}
