/*
 * Wraps a PlayableCampaignInfoImpl and forwards every details property to it by delegation, typed
 * as interstitial.
 */
package app.playable

class InterstitialPlayableCampaignInfo(
    val playableCampaignInfo: PlayableCampaignInfoImpl
) : InterstitialCampaignInfo, PlayableCampaignDetails by playableCampaignInfo {

    /**
     * Equal only to another interstitial wrapper around an equal inner info; a rewarded wrapper of
     * the same data differs.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is InterstitialPlayableCampaignInfo -> playableCampaignInfo == other.playableCampaignInfo
        else -> false
    }

    override fun hashCode(): Int = playableCampaignInfo.hashCode()

    override fun toString(): String = "InterstitialPlayableCampaignInfo(playableCampaignInfo=$playableCampaignInfo)"
}
