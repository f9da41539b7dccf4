/*
 * Keeps a back stack of opened fragment classes alongside a Router and records an impression event
 * for the screen on top after every route. Each open method builds a Route.Open, pushes its
 * fragment class and then calls navigate, so the push must come first. popBack pops and routes
 * Back, or sends finishEvents when one or no entry is left. clearStack uses groupOf to pop CONSENT
 * screens until another group is on top, or clears everything and signals finish when no other
 * group is present.
 */
package consent.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.Analytics as Tracker
import com.lorrafen.analytics.event.CustomEvent
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import consent.ads.AdsFragment
import consent.adprefs.AdPrefsFragment
import consent.browser.BrowserFragment
import ui.consent.ConsentViewModelLazy
import consent.pages.Page
import consent.privacy.PrivacySettingsFragment
import consent.route.OpenMode
import consent.route.Route
import consent.route.Router
import consent.ui.ConsentViewModelHolder
import events.EventChannel
import openmode.OpenModeValues
import java.util.ArrayDeque
import kotlin.reflect.KClass
import nordavia.NordaViaFragment
import logging.ConsentLog

internal class ConsentNavigator(
    private val router: Router,
    private val analyticsHolder: AnalyticsHolder
) : ConsentModeHandler {

    /**
     * The front of the deque is the top, since push, pop and peek all work on the head; the paired
     * value is always null in this class.
     */
    private val backStack = ArrayDeque<Pair<KClass<out Fragment>, Any?>>()
    val finishEvents = EventChannel<Unit>()

    /**
     * Routes first and then tracks whatever class is on top, so after Route.Back the newly exposed
     * screen gets its impression tracked again.
     */
    private fun navigate(route: Route) {
        router.route(route)

        backStack.peek()?.let { nextFragment ->
            when (nextFragment.first) {
                ConsentViewModelHolder::class -> {
                    track("gdpr_terms_impression")
                }

                ConsentViewModelLazy::class -> {
                    track("gdpr_terms_options_impression")
                }

                AdsFragment::class -> {
                    track("gdpr_ads_impression")
                }

                PrivacySettingsFragment::class,
                BrowserFragment::class -> {
                    /* no-op */
                }

                AdPrefsFragment::class -> {
                    track("gdpr_ads_preferences_impression")
                }

                PartnersFragment::class -> {
                    track("gdpr_ads_partners_impression")
                }

                NordaViaFragment::class -> {
                    track("gdpr_ads_learnmore_impression")
                }

                else -> {
                    ConsentLog.logger.warning { "[ConsentNavigator] fragment impression wasn't handled, class=${nextFragment.first}" }
                }
            }
        }
    }

    /**
     * The holder's analytics gets the unbuilt builder and Tracker gets the built event, so each
     * impression goes to both.
     */
    private fun track(event: String) {
        val trackerEvent = CustomEvent.Builder(event)
        analyticsHolder.analytics.track(trackerEvent)
        Tracker.send(trackerEvent.build())
    }

    /**
     * Passes mode.value as is, whereas openPrivacySettings converts its Int through OpenModeValues
     * first.
     */
    override fun openMode(mode: OpenMode) {
        val args = Bundle().apply {
            putInt("KEY_OPEN_MODE", mode.value)
        }
        val route = Route.Open(AdPrefsFragment::class, args)
        backStack.push(route.fragment to null)
        navigate(route)
    }

    /**
     * Return true if can be popped, otherwise false;
     */
    fun popBack(): Boolean {
        // The last entry is never popped: with one or zero entries the stack is left as is and the
        // flow is finished instead.
        return if (backStack.size > 1) {
            backStack.pop()
            navigate(Route.Back)
            true
        } else {
            finishEvents.send(Unit)
            false
        }
    }

    /**
     * Clear all existing consent screens
     */
    fun clearStack() {
        val group = NavigationGroup.CONSENT

        if (backStack.isNotEmpty()) {
            // If any screen lies outside CONSENT, only the CONSENT screens above it are popped,
            // each through popBack so the router goes Back. Example: top-first [AdPrefs, Ads,
            // Browser] pops twice and leaves [Browser] without sending finish.
            if (backStack.any { groupOf(it.first) != group }) {
                while (backStack.isNotEmpty()) {
                    if (backStack.peek()?.first?.let { groupOf(it) } == group && popBack()) {
                        //pop until a fragment of another group is on top or nothing more can be popped
                    } else {
                        return
                    }
                }
                return
            }
        }
        // Reached when the stack is empty or holds only CONSENT screens; the router gets no Back
        // here.
        backStack.clear()
        finishEvents.send(Unit)
    }

    fun openWebPage(title: String, url: String) {
        val args = Bundle().apply {
            putString("KEY_URL", url)
            putString("KEY_TITLE", title)
        }
        val route = Route.Open(BrowserFragment::class, args)
        backStack.push(route.fragment to null)
        navigate(route)
    }

    /** Opens [fragment] with [args] over the current page. */
    fun open(fragment: KClass<out Fragment>, args: Bundle?) {
        val route = Route.Open(fragment, args)
        backStack.push(route.fragment to null)
        navigate(route)
    }

    /**
     * The when must cover every Page, so a new Page subtype needs a fragment here.
     */
    fun openPage(page: Page) {
        val fragment = when (page) {
            is Page.Ads -> AdsFragment::class
            Page.TermsOptions -> ConsentViewModelLazy::class
            Page.Terms -> ConsentViewModelHolder::class
        }

        val route = Route.Open(fragment, null)
        backStack.push(route.fragment to null)
        navigate(route)
    }

    fun openPrivacySettings(mode: Int) {
        val args = Bundle().apply {
            putInt("KEY_OPEN_MODE", OpenModeValues.toValue(mode))
        }
        val route = Route.Open(PrivacySettingsFragment::class, args)
        backStack.push(route.fragment to null)
        navigate(route)
    }


    companion object {

        /**
         * Unlisted classes, such as NordaViaFragment, get null, which clearStack treats as
         * outside CONSENT.
         */
        private fun groupOf(fClass: KClass<*>?): NavigationGroup? {
            // This list decides which screens clearStack may pop; each lookup of an unlisted class
            // logs a warning, and clearStack looks up every entry.
            return when (fClass) {
                AdsFragment::class,
                ConsentViewModelHolder::class,
                ConsentViewModelLazy::class,
                AdPrefsFragment::class,
                PartnersFragment::class -> NavigationGroup.CONSENT
                PrivacySettingsFragment::class -> NavigationGroup.PRIVACY_SETTINGS
                BrowserFragment::class -> NavigationGroup.BROWSER
                else -> {
                    ConsentLog.logger.warning { "[ConsentNavigator] consent group is not defined for class=$fClass" }
                    null
                }
            }
        }
    }
}
