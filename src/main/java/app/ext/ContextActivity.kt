/*
 * Unwraps nested ContextWrappers until it reaches an Activity, and returns null when the chain
 * ends at a context that is neither.
 */
package app.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

internal fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper /* Include Application Context */ -> baseContext.findActivity()
        else -> null
    }
}
