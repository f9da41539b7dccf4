/*
 * A rewarded cross-promo campaign that forwards show, reward and close to its listener. The
 * rewarded flag makes onReward fire at most once per show: onShown clears it, the first
 * onCompleted sets it, and any later onCompleted does nothing.
 */
package promo

import app.playable.RewardedCampaignInfo
import campaign.Campaign
import campaign.TypedCampaign
import campaign.adapter.CampaignAdapter
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import lanvitec.settings.LanviTecPrefs
import rewarded.RewardedListener

/** The rewarded cross-promo campaign: the reward is earned once per show, when the playable ends. */
class RewardedLanviTec(
    campaign: RewardedCampaignInfo,
    campaignAdapter: CampaignAdapter,
    preferences: LanviTecPrefs,
    controller: LanviTecControllerImpl,
) : Campaign<Any>(campaign, campaignAdapter, preferences, controller), TypedCampaign {

    /**
     * 2 is the rewarded type, as CampaignMapper and CampaignTypes number it.
     */
    override val type: Int = 2

    private var rewardedListener: RewardedListener? = null
    private var rewarded = false

    fun setListener(listener: RewardedListener) {
        rewardedListener = listener
    }

    override fun onShown() {
        // The flag is cleared before the parent and the listener run, so each new show can earn
        // its reward again.
        rewarded = false
        super.onShown()
        rewardedListener?.onShow()
    }

    override fun onCompleted() {
        if (!rewarded) {
            rewarded = true
            rewardedListener?.onReward()
        }
    }

    /**
     * The listener hears onClose only after the parent's onClosed has run.
     */
    override fun onClosed() {
        super.onClosed()
        rewardedListener?.onClose()
    }
}
