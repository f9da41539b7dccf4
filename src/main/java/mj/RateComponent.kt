package mj

import android.content.Context
import io.reactivex.subjects.PublishSubject

/**
 * The rate module: its config, its counters, the screen it opens and the states of that screen
 * (1 shown, 2 closed, 3 rated, 4 canceled). One per process, over the application it was started with.
 */
class RateComponent private constructor() {

    private lateinit var context: Context

    val config: RateConfig get() = RateConfig(context)
    val preferences: RatePreferences
        get() = RatePreferences(context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE))
    val collector: RateScreenCollector get() = RateScreenCollector(context)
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

        private val component = RateComponent()

        @JvmStatic
        fun init(context: Context) {
            component.context = context.applicationContext
            component.showing = false
        }

        @JvmStatic
        fun instance(): RateComponent = component
    }
}
