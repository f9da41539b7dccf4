package mj

import android.content.SharedPreferences

/**
 * The rate counters: rate_count (show requests so far), rate_is_disabled (rated: never again),
 * rate_canceled_version (declined in that app version: not again in it).
 */
class RatePreferences(val prefs: SharedPreferences) {

    fun rateCount(): Int = prefs.getInt("rate_count", 0)

    fun shouldShow(config: RateConfig): Boolean {
        val count = rateCount()
        if (count < config.showAfter || (count - config.showAfter) % config.showEvery != 0) return false
        return prefs.getString("rate_canceled_version", null) != config.version.toString()
    }
}
