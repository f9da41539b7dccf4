package com.lorrafen.lanvitec.controller

import android.app.Activity
import android.content.Intent
import campaign.Campaign
import com.lorrafen.lanvitec.ui.LanviTecActivity
import java.util.concurrent.ConcurrentHashMap

/** Opens a campaign's screen and lets the screen find the campaign it shows by its id. */
class LanviTecControllerImpl {

    private val campaigns = ConcurrentHashMap<String, Campaign<*>>()

    fun show(activity: Activity, campaign: Campaign<*>): Boolean {
        campaigns[campaign.id] = campaign
        activity.startActivity(
            Intent(activity, LanviTecActivity::class.java).putExtra(EXTRA_CAMPAIGN_ID, campaign.id)
        )
        return true
    }

    fun find(campaignId: String?): Campaign<*>? = campaignId?.let { campaigns[it] }

    companion object {
        const val EXTRA_CAMPAIGN_ID = "campaign_id"
    }
}
