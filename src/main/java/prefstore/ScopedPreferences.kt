package prefstore

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import preferences.StoredPreference

/** Preferences whose keys are prefixed with [scope], so each consent keeps its own values. */
class ScopedPreferences(val preferences: RxSharedPreferences, val scope: String) {

    val preferenceFactory = PreferenceFactory(preferences)

    fun key(id: String): String = "${scope}_$id"

    class PreferenceFactory(val rxPreferences: RxSharedPreferences) {
        fun <T : Any> getObject(key: String, default: T, converter: Preference.Converter<T>): StoredPreference<T> =
            StoredPreference(rxPreferences.getObject(key, default, converter))
    }
}
