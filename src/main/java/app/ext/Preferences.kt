/*
 * Opens the named shared preferences in private mode, readable only by this app.
 */
package app.ext

import android.content.Context
import android.content.SharedPreferences

fun Context.getPreferences(name: String): SharedPreferences {
    return getSharedPreferences(name, Context.MODE_PRIVATE)
}
