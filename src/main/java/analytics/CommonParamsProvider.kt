package analytics

import com.lorrafen.analytics.event.Event

/** Adds the params that every ad event of the session carries: the app screen now shown. */
internal class CommonParamsProvider(private val screen: () -> String?) {
    fun addParams(builder: Event.Builder) {
        builder.put(screen(), "screen")
    }
}
