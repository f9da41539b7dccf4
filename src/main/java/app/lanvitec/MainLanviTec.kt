/*
 * Extends the base Campaign with type 1. Each time it is shown, it lets the base class handle the
 * show first, then writes the current session id under a fixed key, overwriting the previous
 * value.
 */
package app.lanvitec

import androidx.core.content.edit
import campaign.Campaign
import campaign.MainCampaign
import campaign.adapter.CampaignAdapter
import app.playable.ScheduledCampaignInfo
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import lanvitec.settings.LanviTecPrefs
import session.SessionTracker

/**
 * Main cross-promo campaign; remembers the session in which it was last shown.
 */
class MainLanviTec(
    campaign: ScheduledCampaignInfo,
    campaignAdapter: CampaignAdapter,
    val preferences: LanviTecPrefs,
    controller: LanviTecControllerImpl,
    val sessionProvider: SessionTracker
) : Campaign<Any>(campaign, campaignAdapter, preferences, controller),
    MainCampaign {

    override val type: Int = 1

    override fun onShown() {
        super.onShown()
        val currentSession = sessionProvider.session.id

        // The core-ktx edit block applies the change asynchronously, because commit defaults to
        // false.
        preferences.preferences.edit {
            putInt("cross_promo_main_last_session_shown", currentSession)
        }
    }

}
