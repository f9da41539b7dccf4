/*
 * Opens one analytics partner's privacy policy through the view model's guarded openUrl, with a
 * title from a string resource. A missing URL is passed as an empty string.
 */
package app.consent.partners

import android.view.View
import com.lorrafen.consent2.R
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData

class PrivacyPolicyClickListener(
    val viewModel: PartnersViewModel,
    val analyticsData: AnalyticsData
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        viewModel.openUrl(
            view?.context?.getString(R.string.vendor_details_privacy_policy)!!,
            analyticsData.privacyPolicyUrl.orEmpty()
        )
    }
}
