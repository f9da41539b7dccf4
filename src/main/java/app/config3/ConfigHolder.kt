package app.config3

import configstore.ConfigStore
import settings.AppSettings

/**
 * Each construction touches AppSettings, but the object itself initializes only once.
 */
internal class ConfigHolder(
    val store: ConfigStore
) {
    init {
        // Makes sure the settings object is initialized
        AppSettings
    }
}
