/*
 * Passes its campaign info, campaign controller, prefs and LanviTec controller unchanged to the
 * Campaign base constructor, and adds only the TypedCampaign type id, which is fixed at 3.
 */
package lanvitec.banner

import campaign.Campaign
import campaign.TypedCampaign
import campaign.adapter.CampaignAdapter
import app.playable.InterstitialCampaignInfo
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import lanvitec.settings.LanviTecPrefs

internal class LanviTecBannerAdapter(
    campaignInfo: InterstitialCampaignInfo,
    controller: CampaignAdapter,
    prefs: LanviTecPrefs,
    lanviTecController: LanviTecControllerImpl,
) : Campaign<Any>(
    campaignInfo = campaignInfo,
    controller = controller,
    prefs = prefs,
    lanviTecController = lanviTecController,
), TypedCampaign {

    // Campaign type id of this adapter
    override val type: Int = 3
}
