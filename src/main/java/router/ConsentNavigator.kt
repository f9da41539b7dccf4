package router

import base.BaseViewModel
import consent.pages.Page
import consentrequest.ConsentRequestState
import navigation.ConsentRouteEvent

/** What the consent popups (terms, ads consent) ask of the navigation. */
interface ConsentNavigator : BaseViewModel.BackNavigator {
    fun openBrowser(title: String, url: String)
    fun openOptions(options: Page)
    fun navigate(event: ConsentRouteEvent)
    fun navigate(action: ConsentRequestState.Action)

    /** Leaves the consent pages of the flow. */
    fun close()
}
