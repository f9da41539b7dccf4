package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A consent page: back goes to its view model. */
abstract class BaseFragment(@LayoutRes layout: Int = 0) : Fragment(layout) {

    abstract fun getViewModel(): BaseViewModel<*>

    fun processBack() {
        getViewModel().onBackPressed()
    }
}
