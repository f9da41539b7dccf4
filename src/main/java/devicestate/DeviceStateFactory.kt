/*
 * Takes a snapshot of the device's battery and screen orientation as a DeviceState, which writes
 * its three values into an analytics event builder under fixed keys. The factory reads the battery
 * without registering a receiver, so the values are those of the last sticky battery broadcast.
 */
package devicestate

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.BatteryManager
import com.lorrafen.analytics.event.Event

/** The device's state at one moment: battery and screen orientation. */
data class DeviceState(val batteryLevel: Int, val charging: Boolean, val orientation: String) {
    /**
     * Puts each field under its key; the builder is changed in place and is not built or sent
     * here.
     */
    fun fillParams(builder: Event.Builder) {
        builder.put(batteryLevel, "battery_level")
        builder.put(charging, "charging")
        builder.put(orientation, "orientation")
    }
}

object DeviceStateFactory {
    /** Reads the sticky battery broadcast; -1 when the level is unknown. */
    fun create(context: Context): DeviceState {
        // With a null receiver nothing is registered, and the call only returns the last sticky
        // battery intent, or null when there is none.
        val battery: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val orientation = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            else -> "unknown"
        }
        // The level is scaled to percent: level 45 on scale 50 gives 90. A missing level or a
        // scale of 0 gives -1, which also keeps the division from running on 0. A full battery
        // counts as charging.
        return DeviceState(
            batteryLevel = if (level >= 0 && scale > 0) level * 100 / scale else -1,
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
            orientation = orientation
        )
    }
}
