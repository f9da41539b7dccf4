/*
 * Turns a server events response into custom events and drops any entry whose build throws, such
 * as one with a missing name or tag. A null event list yields an empty list.
 */
package network

import com.lorrafen.analytics.event.CustomEvent
import events.ServerEventsResponse

class EventMapper : (ServerEventsResponse) -> List<CustomEvent> {

    override fun invoke(eventWrapper: ServerEventsResponse): List<CustomEvent> = eventWrapper.events?.mapNotNull { eventDto ->
        runCatching {
            val builder = CustomEvent.Builder(requireNotNull(eventDto.name))
            // Null params are treated as an empty map.
            builder.putParams(eventDto.params.orEmpty())
            val tag = requireNotNull(eventDto.tag)
            // The builder's tag set is replaced by the single tag of the event
            builder.tags.clear()
            builder.tags.addAll(arrayOf(tag))
            builder.build()
        }.getOrNull()
    } ?: emptyList()
}
