package app.consent.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import consent.navigation.ProxyNavigator
import consent.pages.Page
import consent.route.OpenMode
import consentpage.ConsentScreen
import consentrequest.ConsentRequestState
import navigation.ConsentRouteEvent
import kotlin.reflect.KClass

/** The consent pages' navigation, through the navigator of the consent activity on screen. */
class ConsentController(private val proxy: ProxyNavigator) :
    router.ConsentNavigator, navigation.ConsentNavigator {

    /** The screen whose page this serves: once a later screen has started, its commands are stale and dropped. */
    private val screen = proxy.screen

    private fun run(command: (consent.navigation.ConsentNavigator) -> Unit) = proxy.run { if (screen == proxy.screen) command(it) }

    override fun popBack(): Boolean {
        run { it.popBack() }
        return true
    }

    override fun close() = run { it.clearStack() }

    override fun openBrowser(title: String, url: String) = run { it.openWebPage(title, url) }

    override fun openOptions(options: Page) = run { it.openPage(options) }

    override fun navigate(event: ConsentRouteEvent) = when (event) {
        ConsentRouteEvent.SHOW_LEGITIMATE_INTEREST -> run { it.openMode(OpenMode.SHOW_LEGITIMATE_INTEREST) }
        ConsentRouteEvent.SHOW_AD_PREFERENCES -> run { it.openMode(OpenMode.DEFAULT) }
    }

    override fun navigate(action: ConsentRequestState.Action) = run { it.openPage(Page.Ads(action.id)) }

    /** Opens [fragment] with [args] over the current page. */
    fun navigate(fragment: KClass<out Fragment>, args: Bundle?) = run { it.open(fragment, args) }

    /** The terms options page's routes: on to the ad preferences, or a page of the consent server. */
    override fun open(route: String) {
        val link = LinkAction.parse(route)
        when {
            route == ConsentScreen.Next.route -> run { it.openMode(OpenMode.DEFAULT) }
            link is LinkAction.UrlAction -> run { it.openWebPage(proxy.context.getString(link.titleResId), link.url) }
        }
    }
}
