package navigation

import base.BaseViewModel

/** What the terms options page asks of the navigation: leave, or go on to the page of a route. */
interface ConsentNavigator : BaseViewModel.BackNavigator {
    fun close()
    fun open(route: String)
}
