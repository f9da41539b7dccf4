/*
 * Opens a link in whichever app handles viewing it and returns false instead of throwing.
 */
package app.ext

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun Context.openLink(link: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW)
    // NEW_TASK lets a context that is not an activity start the activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.data = Uri.parse(link)

    return try {
        startActivity(intent)
        true
    } catch (e: Throwable) {
        false
    }
}
