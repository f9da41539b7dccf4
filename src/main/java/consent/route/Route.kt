package consent.route

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** A step of the consent pages: open a page with its arguments, or go back one page. */
sealed class Route {
    class Open(val fragment: KClass<out Fragment>, val args: Bundle?) : Route()
    object Back : Route()
}

/** How the ad preferences page opens; [value] goes in its arguments. */
enum class OpenMode(val value: Int) {
    DEFAULT(0),
    SHOW_LEGITIMATE_INTEREST(1)
}
