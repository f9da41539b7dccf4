package bannerrequest

import com.lorrafen.analytics.event.Event

/** What a banner request is for: its placement and where it stands. */
internal class BannerRequestData(private val placement: String, private val place: String) {
    fun addParams(builder: Event.Builder) {
        builder.put(placement, "placement")
        builder.put(place, "place")
    }
}
