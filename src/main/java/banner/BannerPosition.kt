package banner

import android.view.Gravity

/** Where the banner stands in the activity. */
enum class BannerPosition(val gravity: Int, val place: String) {
    TOP(Gravity.TOP, "top"),
    BOTTOM(Gravity.BOTTOM, "bottom")
}
