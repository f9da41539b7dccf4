/*
 * Routes a click by kind: 0 sends a back press to the fragment's view model, while 1 or any other
 * value hands target and the clicked view to a call on target's class.
 */
package consent.adprefs

import android.view.View
import com.inmobi.media.b2_2
import net.pubnative.lite.sdk.mraid.MRAIDView

internal class DispatchClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // target must be of the type its kind expects, or the cast throws ClassCastException.
        when (kind) {
            0 -> (target as AdPrefsFragment).viewModel.onBackPressed()
            1 -> MRAIDView.j(target as MRAIDView, view)
            else -> b2_2.a(target as b2_2, view)
        }
    }
}
