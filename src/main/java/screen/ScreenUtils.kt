package screen

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {
    /** The width the app can draw in, px. */
    fun availableWidth(context: Context): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /** A dp size as px on this device. */
    fun roundSize(dp: Int): Int = Math.round(dp * android.content.res.Resources.getSystem().displayMetrics.density)
}
