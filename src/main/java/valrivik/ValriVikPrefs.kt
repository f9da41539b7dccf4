/*
 * Wraps the session_relay preferences and writes the heartbeat time that collectState reads back
 * to decide whether a session continues.
 */
package valrivik

import android.content.Context
import android.content.SharedPreferences
import app.ext.getPreferences

class ValriVikPrefs(context: Context) {
    val prefs: SharedPreferences = context.getPreferences("session_relay")

    fun saveHeartbeat(time: Long) {
        val edit = prefs.edit()
        edit.putLong("heartbeat_time", time)
        edit.apply()
    }
}
