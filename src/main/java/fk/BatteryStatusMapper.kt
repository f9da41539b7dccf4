/*
 * Builds a BatteryStatus from a battery broadcast intent, scaling the level to percent and adding
 * the limit-ad-tracking flag.
 */
package fk

import android.content.Intent
import android.os.BatteryManager
import ek.LimitAdTrackingMapper
import yc.BatteryStatus

/** Maps a battery broadcast to a [BatteryStatus]: level in percent (-1 unknown), charging, and the limit-ad-tracking flag. */
class BatteryStatusMapper(private val limitAdTrackingMapper: LimitAdTrackingMapper) {

    fun map(intent: Intent): BatteryStatus {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // Example: level 30 on scale 60 gives 50, and a missing level or scale gives -1.
        // limitAdTrackingMapper.map() blocks until the advertising info is read, so this must not
        // run on the main thread.
        return BatteryStatus(
            level = if (level >= 0 && scale > 0) level * 100 / scale else -1,
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
            limitAdTracking = limitAdTrackingMapper.map()
        )
    }
}
