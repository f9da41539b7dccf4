package app.storage

import android.content.SharedPreferences

/** The price floor to ask next for one ad type; null until one is stored. */
class FloorPreference(
    private val prefs: SharedPreferences,
    private val namespace: String
) {
    var value: Double?
        get() = if (prefs.contains(namespace)) prefs.getString(namespace, null)?.toDoubleOrNull() else null
        set(value) {
            prefs.edit().apply { if (value == null) remove(namespace) else putString(namespace, value.toString()) }.apply()
        }
}
