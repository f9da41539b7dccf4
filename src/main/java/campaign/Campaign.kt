package campaign

import android.app.Activity
import androidx.core.content.edit
import app.playable.PlayableCampaignInfo
import campaign.adapter.CampaignAdapter
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import lanvitec.settings.LanviTecPrefs
import promoevents.LanviTecListener

/**
 * One cross-promo campaign that can be shown: [show] opens its screen through the controller, which
 * reports back [onShown], [onCompleted] (the playable was played to its end) and [onClosed].
 * Each impression is counted in the cross-promo preferences and tracked.
 */
abstract class Campaign<T>(
    val campaignInfo: PlayableCampaignInfo,
    val controller: CampaignAdapter,
    val prefs: LanviTecPrefs,
    val lanviTecController: LanviTecControllerImpl,
) : TypedCampaign {

    var listener: LanviTecListener? = null

    val id: String get() = campaignInfo.id

    open fun show(activity: Activity): Boolean = lanviTecController.show(activity, this)

    open fun onShown() {
        prefs.preferences.edit {
            putInt("cross_promo_<campaign_id>_impressions".replace("<campaign_id>", id), prefs.getImpressionCount(id) + 1)
        }
        controller.trackImpression(campaignInfo)
        listener?.onShow()
    }

    open fun onCompleted() {}

    open fun onClosed() {
        listener?.onClose()
    }
}
