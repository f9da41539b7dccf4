/*
 * When clicked, the view looks up the purposes title string from its context and asks the view
 * model to open the vendor's purposesUrl under that title.
 */
package app.consent.partners

import android.view.View
import com.lorrafen.consent2.agreement.gdpr.vendorlist.VendorData
import com.lorrafen.number.tiles.games.R

internal class VendorPurposesClickListener(
    private val viewModel: PartnersViewModel,
    private val vendorData: VendorData
) : View.OnClickListener {
    override fun onClick(view: View) {
        val title = view.context.getString(R.string.eb_consent_adprefs_purposes_abbr)
        viewModel.openUrl(
            title,
            vendorData.purposesUrl
        )
    }
}
