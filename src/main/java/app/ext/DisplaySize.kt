/*
 * Returns the display size in pixels as a Point, or null when no window manager is available.
 */
package app.ext

import android.content.Context
import android.graphics.Point
import android.os.Build

@Suppress("DEPRECATION")
fun Context.getDisplaySize(): Point? {
    // API 30 and later use the application context's current window bounds, and older versions
    // read the default display's real size.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val rect = applicationContext.getWindowManager()?.currentWindowMetrics?.bounds
        rect?.let { Point(it.width(), it.height()) }
    } else {
        getWindowManager()?.run {
            Point().also { defaultDisplay.getRealSize(it) }
        }
    }
}
