/*
 * Turns a tap on the footer link into a navigation to the partners page, but only while the view
 * model is active.
 */
package consent.privacy

import android.view.View
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import consent.adprefs.AdPrefsViewModel

/** The ad preferences' footer link: the partners page. */
internal class PartnersClickHandler(private val viewModel: AdPrefsViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (viewModel.isActive) viewModel.navigator.navigate(PartnersFragment::class, null)
    }
}
