package screen

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/** Screen sizes in pixels. */
object ScreenUtils {

    /** The width the app's window has, in px. */
    fun availableWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** [dp] in px of this screen, rounded. */
    fun roundSize(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
