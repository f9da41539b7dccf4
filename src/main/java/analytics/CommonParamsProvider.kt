package analytics

import com.lorrafen.analytics.event.Event

/** Adds the params that every ad event carries (the game's screen and level attempt). */
fun interface CommonParamsProvider {
    fun addParams(builder: Event.Builder)
}
