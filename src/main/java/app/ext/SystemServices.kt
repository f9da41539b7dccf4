/*
 * Looks up system services. A missing activity manager makes the cast throw, while a missing
 * window manager returns null.
 */
package app.ext

import android.app.ActivityManager
import android.content.Context
import android.view.WindowManager

internal fun Context.getActivityManager(): ActivityManager {
    return getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}

internal fun Context.getWindowManager(): WindowManager? {
    return getSystemService(Context.WINDOW_SERVICE) as? WindowManager
}
