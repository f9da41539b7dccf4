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

    override fun popBack(): Boolean {
        proxy.run { it.popBack() }
        return true
    }

    override fun close() = proxy.run { it.clearStack() }

    override fun openBrowser(title: String, url: String) = proxy.run { it.openWebPage(title, url) }

    override fun openOptions(options: Page) = proxy.run { it.openPage(options) }

    override fun navigate(event: ConsentRouteEvent) = when (event) {
        ConsentRouteEvent.SHOW_LEGITIMATE_INTEREST -> proxy.run { it.openMode(OpenMode.SHOW_LEGITIMATE_INTEREST) }
        ConsentRouteEvent.SHOW_AD_PREFERENCES -> proxy.run { it.openMode(OpenMode.DEFAULT) }
    }

    override fun navigate(action: ConsentRequestState.Action) = proxy.run { it.openPage(Page.Ads(action.id)) }

    /** Opens [fragment] with [args] over the current page. */
    fun navigate(fragment: KClass<out Fragment>, args: Bundle?) = proxy.run { it.open(fragment, args) }

    /** The terms options page's routes: on to the ad preferences, or a page of the consent server. */
    override fun open(route: String) {
        val link = LinkAction.parse(route)
        when {
            route == ConsentScreen.Next.route -> proxy.run { it.openMode(OpenMode.DEFAULT) }
            link is LinkAction.UrlAction -> proxy.run { it.openWebPage(proxy.context.getString(link.titleResId), link.url) }
        }
    }
}
