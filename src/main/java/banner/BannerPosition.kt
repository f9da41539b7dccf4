package banner

import android.view.Gravity

/** Where the banner stands in the activity. */
enum class BannerPosition(val gravity: Int) {
    TOP(Gravity.TOP),
    BOTTOM(Gravity.BOTTOM)
}
