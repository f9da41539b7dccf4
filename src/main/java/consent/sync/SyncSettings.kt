package consent.sync

import reactive.Preference
import settings.ConsentSettings

class SyncSettings(
    val consentSettings: ConsentSettings
) {

    /**
     * Should sync.
     */
    fun shouldSync(): Preference<Boolean> {
        val settings = consentSettings
        // This returns the preference for a namespaced key, so callers call get() each time to
        // read the current value.
        return settings.preferences.getBoolean(settings.key("shouldSync"))
    }
}
