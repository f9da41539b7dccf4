package links

import android.text.method.LinkMovementMethod

/** Lets taps reach the clickable spans of a text view. */
object LinkClickMovementMethod {
    val instance: LinkMovementMethod
        get() = LinkMovementMethod.getInstance() as LinkMovementMethod
}
