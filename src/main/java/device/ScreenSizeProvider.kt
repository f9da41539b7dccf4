/*
 * Computes the screen size string that DeviceDetails.screenSize loads lazily.
 */
package device

import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import app.ext.getWindowManager

internal class ScreenSizeProvider(
    private val deviceDetails: DeviceDetails
) : () -> String {

    override fun invoke(): String {
        val ctx = deviceDetails.context
        // From API 30 on, the size is the current window bounds minus the navigation bar and
        // cutout insets. For example, 1080x2400 bounds with an 80 px top cutout and a 126 px
        // bottom bar give 1080x2194. Older versions read the default display size instead.
        val size: Point? = if (Build.VERSION.SDK_INT >= 30) {
            ctx.applicationContext.getWindowManager()
                ?.currentWindowMetrics
                ?.let { metrics ->
                    val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                    )
                    val bounds = metrics.bounds
                    Point(
                        bounds.width() - (insets.left + insets.right),
                        bounds.height() - (insets.top + insets.bottom)
                    )
                }
        } else {
            ctx.getWindowManager()?.let { manager ->
                Point().also { manager.defaultDisplay.getSize(it) }
            }
        }

        return DeviceDetails.formatScreenSize(deviceDetails, size)
    }
}
