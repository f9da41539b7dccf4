/*
 * When run, resumes the fragment's postponed enter transition, applies immersive window setup and
 * sets preDrawScheduled.
 */
package app.consent.partners

import androidx.constraintlayout.widget.ConstraintLayout
import app.systembars.SystemBarsHelper
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment

internal class PartnersEnterTransitionTask(
    layout: ConstraintLayout,
    private val fragment: PartnersFragment
) : Runnable {

    override fun run() {
        fragment.startPostponedEnterTransition()
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        SystemBarsHelper.setupImmersiveWindow(fragment.requireActivity(), null)
        fragment.preDrawScheduled = true
    }
}
