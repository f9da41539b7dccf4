package prefstore

import com.f2prateek.rx.preferences2.RxSharedPreferences
import preferences.PreferenceStore

/** Preferences whose keys are prefixed with [scope], so each consent keeps its own values. */
class ScopedPreferences(val preferences: RxSharedPreferences, val scope: String) {

    val preferenceFactory = PreferenceStore(preferences)

    fun key(id: String): String = "${scope}_$id"
}
