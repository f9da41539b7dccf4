package migration

import android.content.Context
import app.storage.AdsPreferences

/**
 * Brings a settings file written by an older version up to the current one. Version 1 is the
 * first, so there is nothing to move yet: the file is only stamped.
 */
internal class AdsSettingsMigration(
    private val context: Context,
    private val preferences: AdsPreferences
) {
    fun migrate() {
        if (!preferences.isFlagSet(VERSION_1)) {
            preferences.markFlagSet(VERSION_1)
        }
    }

    private companion object {
        const val VERSION_1 = "settings_version_1"
    }
}
