package com.lorrafen.config.unity

import config.ConfigParser
import remoteconfig.RemoteConfig

/**
 * Map current config as external string in json format.
 */
internal class ExternalConfigMapper : ConfigParser<String> {

    /**
     * A null config or null extendedParams maps to the empty object "{}".
     */
    override fun map(dto: RemoteConfig?): String =
        dto?.extendedParams?.toString() ?: "{}"

}
