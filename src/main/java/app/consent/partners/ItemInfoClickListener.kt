package app.consent.partners

import android.view.View
import com.lorrafen.number.tiles.games.R

/**
 * Click listener that opens the info page of a partner item.
 */
internal class ItemInfoClickListener(
    private val viewModel: PartnersViewModel,
    private val item: AgapPartnerData
) : View.OnClickListener {
    /**
     * The title string is resolved through the clicked view's context at click time.
     */
    override fun onClick(v: View) {
        viewModel.openUrl(
            v.context.getString(R.string.eb_consent_psdk_gdpr_info_title),
            item.agapPartner.url
        )
    }
}
