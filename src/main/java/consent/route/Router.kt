package consent.route

import androidx.fragment.app.FragmentActivity
import animations.AnimationsHelper
import com.lorrafen.number.tiles.games.R

/** Shows the consent pages in the activity's content view, each over the one before. */
class Router(private val activity: FragmentActivity, private val animationsHelper: AnimationsHelper) {

    fun route(route: Route) {
        val fragments = activity.supportFragmentManager
        when (route) {
            is Route.Open -> fragments.beginTransaction().apply {
                setCustomAnimations(R.anim.eb_consent_fade_in, R.anim.eb_consent_fade_out, R.anim.eb_consent_fade_in, R.anim.eb_consent_fade_out)
                replace(R.id.content, route.fragment.java, route.args, route.fragment.java.name)
                // The first page is the bottom of the stack; each later one can be left back to it.
                if (fragments.findFragmentById(R.id.content) != null) addToBackStack(route.fragment.java.name)
            }.commit()
            Route.Back -> fragments.popBackStack()
        }
    }
}
