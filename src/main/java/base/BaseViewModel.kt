package base

import androidx.lifecycle.ViewModel

/**
 * A consent page's view model: it navigates through [navigator], and [canNavigate] guards against
 * a second navigation from repeated taps.
 */
abstract class BaseViewModel<N>(val navigator: N) : ViewModel() {

    var canNavigate: Boolean = true

    /** Back from the page: forgets the page's state and leaves it. */
    open fun onBackPressed() {
        clearState()
        (navigator as? BackNavigator)?.popBack()
    }

    /** Forgets what the page holds. */
    open fun clearState() {}

    /** A navigator that can leave the current page. */
    interface BackNavigator {
        fun popBack(): Boolean
    }
}
