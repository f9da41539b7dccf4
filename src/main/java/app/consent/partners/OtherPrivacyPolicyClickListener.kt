/*
 * Opens a non-IAB partner's privacy policy URL through the view model.
 */
package app.consent.partners

import android.view.View
import com.lorrafen.number.tiles.games.R

internal class OtherPrivacyPolicyClickListener(
    private val viewModel: PartnersViewModel,
    private val item: OtherPartnerData
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The title is read from the clicked view's context when the click happens.
        val title = view.context.getString(R.string.eb_consent_privacy_policy)
        viewModel.openUrl(
            title,
            item.adsPartnerData.privacyPolicyUrl
        )
    }
}
