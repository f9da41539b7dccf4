package interstitial

import ad.Ad
import android.app.Activity

/**
 * A loaded interstitial. State codes of its state flow: 1 show failed, 2 ready, 3 shown,
 * 4 closed, 5 clicked, 6 expired, 7 destroyed, 8 reward granted (rewarded ads only).
 */
interface Interstitial : Ad {
    fun isShowing(): Boolean

    /** Starts showing on the activity; false when it can't be shown. */
    fun show(activity: Activity?, placement: String): Boolean
}
