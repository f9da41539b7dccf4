package consent.sync

import com.f2prateek.rx.preferences2.Preference
import prefstore.ScopedPreferences as ConsentSettings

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

    /** The same flag, under the name the sync steps write it by. */
    val syncFlag: Preference<Boolean>
        get() = shouldSync()
}
