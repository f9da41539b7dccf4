package mj

import android.content.Context
import io.reactivex.subjects.PublishSubject

/**
 * The rate module: its config, its counters, the screen it opens and the states of that screen
 * (1 shown, 2 closed, 3 rated, 4 canceled).
 */
class RateComponent private constructor(context: Context) {

    val config = RateConfig(context)
    val preferences = RatePreferences(context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE))
    val collector = RateScreenCollector(context)
    val stateFlow: PublishSubject<Int> = PublishSubject.create()

    @Volatile
    private var showing = false

    init {
        stateFlow.subscribe { state ->
            if (state == STATE_SHOWN) showing = true
            if (state == STATE_CLOSED) showing = false
        }
    }

    /** False while the rate screen is open. */
    fun canShow(): Boolean = !showing

    companion object {
        const val STATE_SHOWN = 1
        const val STATE_CLOSED = 2
        const val STATE_RATED = 3
        const val STATE_CANCELED = 4

        @Volatile
        private var component: RateComponent? = null

        @JvmStatic
        fun init(context: Context) {
            if (component == null) component = RateComponent(context.applicationContext)
        }

        @JvmStatic
        fun instance(): RateComponent = checkNotNull(component) { "RateComponent is not initialized" }
    }
}
