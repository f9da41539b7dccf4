package configstore

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The last config JSON received, kept in the app's preferences so that it is known at the next
 * start before the server answers. Empty while none was received.
 */
class ConfigStore(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val state = MutableStateFlow(prefs.getString(KEY_CONFIG, "").orEmpty())

    val json: StateFlow<String>
        get() = state

    fun save(json: String) {
        prefs.edit().putString(KEY_CONFIG, json).apply()
        state.value = json
    }

    private companion object {
        const val PREFS_NAME = "remote_config"
        const val KEY_CONFIG = "config_json"
    }
}
