/*
 * Reports whether an activity is already destroyed or on its way to being finished.
 */
package app.ext

import android.app.Activity

fun Activity.isDestroyedOrFinishing(): Boolean {
    return isDestroyed || isFinishing
}
