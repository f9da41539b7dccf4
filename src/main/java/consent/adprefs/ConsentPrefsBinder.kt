/*
 * Builds the ad-prefs fragment binding from an already inflated root view by finding each required
 * child by ID. The nested buttons panel is resolved first, and its two buttons are wrapped in a
 * ButtonsPanelBinding. The list, progress bar, guideline and toolbar follow. Any missing view
 * throws NullPointerException with the resource name. Being a (View) -> binding function object,
 * it is what AdPrefsFragment passes to ViewBindingProperty.
 */
package consent.adprefs

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorrafen.number.tiles.games.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.databinding.ButtonsPanelBinding
import app.databinding.EbConsentAdPrefsFragmentBinding

object ConsentPrefsBinder : (View) -> EbConsentAdPrefsFragmentBinding {

    /**
     * Lookups run in a fixed order, so the first absent ID is the one reported; a root or panel
     * that is not a ConstraintLayout fails later with ClassCastException.
     */
    override fun invoke(view: View): EbConsentAdPrefsFragmentBinding {
        val buttonsPanelContent = ViewBindings
            .findChildViewById<View>(view, R.id.buttonsPanelContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonsPanelContent))
        // Both button lookups search only the panel's subtree, so the buttons must sit inside
        // buttonsPanelContent.
        val acceptAllAndExit = ViewBindings.findChildViewById<View>(buttonsPanelContent, R.id.acceptAllAndExit)
            ?: throw NullPointerException("Missing required view with ID: " + buttonsPanelContent.resources.getResourceName(R.id.acceptAllAndExit))
        val saveAndExit = ViewBindings.findChildViewById<View>(buttonsPanelContent, R.id.saveAndExit)
            ?: throw NullPointerException("Missing required view with ID: " + buttonsPanelContent.resources.getResourceName(R.id.saveAndExit))
        val buttonsPanel = ButtonsPanelBinding(buttonsPanelContent as ConstraintLayout, acceptAllAndExit, saveAndExit)
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list))
        val progressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
        // The guideline must exist but is not kept in the binding
        ViewBindings.findChildViewById<Guideline>(view, R.id.progressBarGuideline)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBarGuideline))
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        // The guideline is dropped here; only root, panel, list, progress bar and toolbar reach
        // the binding.
        return EbConsentAdPrefsFragmentBinding(view as ConstraintLayout, buttonsPanel, list, progressBar, toolbar)
    }
}
