/*
 * Wraps a PlayableCampaignInfoImpl and forwards every details property to it by delegation, typed
 * as rewarded.
 */
package app.playable

class RewardedPlayableCampaignInfo(
    val playableCampaignInfo: PlayableCampaignInfoImpl
) : RewardedCampaignInfo, PlayableCampaignDetails by playableCampaignInfo {

    /**
     * Equal only to another rewarded wrapper around an equal inner info; an interstitial wrapper
     * of the same data differs.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is RewardedPlayableCampaignInfo -> playableCampaignInfo == other.playableCampaignInfo
        else -> false
    }

    override fun hashCode(): Int = playableCampaignInfo.hashCode()

    override fun toString(): String = "RewardedPlayableCampaignInfo(playableCampaignInfo=$playableCampaignInfo)"
}
