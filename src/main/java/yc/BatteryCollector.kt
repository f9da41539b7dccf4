package yc

import android.content.Intent
import fk.BatteryStatusMapper

/** Keeps the last battery status, mapped from each battery broadcast; null before the first. */
class BatteryCollector(private val mapper: BatteryStatusMapper) {

    @Volatile
    var current: BatteryStatus? = null
        private set

    fun collect(intent: Intent): BatteryStatus = mapper.map(intent).also { current = it }
}
