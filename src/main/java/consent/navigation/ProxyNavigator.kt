package consent.navigation

import io.reactivex.subjects.PublishSubject

/**
 * The consent pages' way to the navigator of the consent activity on screen: it is attached while
 * the activity's fragments are resumed, and what the pages ask for meanwhile waits for it.
 */
class ProxyNavigator(val context: android.content.Context) {

    private val pending = ArrayDeque<(ConsentNavigator) -> Unit>()

    /** Emits when the navigator's flow has finished (its last page was left). */
    val finished: PublishSubject<Unit> = PublishSubject.create()

    /** The consent screen that is under way; each new one moves it on, and what earlier ones' pages ask for is stale. */
    @Volatile
    internal var screen = 0

    @Volatile
    internal var navigator: ConsentNavigator? = null

    /** The screen of each navigator that has been attached. */
    private val screens = java.util.WeakHashMap<ConsentNavigator, Int>()

    internal fun attachNavigator(navigator: ConsentNavigator) {
        this.navigator = navigator
        // A screen that comes back on top (the one over it has gone) is the current one again.
        screen = screens.getOrPut(navigator) { screen }
        navigator.finishEvents.observe { finished.onNext(Unit) }
        while (this.navigator === navigator && pending.isNotEmpty()) {
            pending.removeFirst().invoke(navigator)
        }
    }

    /** Runs [command] on the attached navigator, or as soon as one is attached. */
    internal fun run(command: (ConsentNavigator) -> Unit) {
        navigator?.let(command) ?: pending.addLast(command)
    }
}
