package adinfo

import com.lorrafen.analytics.event.Event
import impression.ImpressionData

/** Adds the params that every ad event carries, with or without an ad. */
interface CommonEventInfoProvider {
    fun fillCommonParams(builder: Event.Builder, data: ImpressionData?)
}
