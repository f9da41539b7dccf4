/*
 * Tells whether a theme attribute resolves, following references, to a nonzero value.
 */
package app.ext

import android.app.Activity
import android.util.TypedValue

fun Activity.hasThemeAttribute(attrRes: Int): Boolean {
    val value = TypedValue()
    return theme.resolveAttribute(attrRes, value, true) && value.data != 0
}
