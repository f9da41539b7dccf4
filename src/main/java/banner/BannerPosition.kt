package banner

import android.view.Gravity

/** Where the banner stands in the activity; [place] is its name in analytics events. */
enum class BannerPosition(val gravity: Int, val place: String) {
    TOP(Gravity.TOP, "top"),
    BOTTOM(Gravity.BOTTOM, "bottom")
}
