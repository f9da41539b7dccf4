package yc

/** The battery at one moment: level in percent (-1 unknown), whether it charges, and the limit-ad-tracking flag. */
data class BatteryStatus(val level: Int, val charging: Boolean, val limitAdTracking: Boolean)
