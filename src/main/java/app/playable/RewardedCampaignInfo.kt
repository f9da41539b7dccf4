/*
 * Marker type tagging campaign info as rewarded, adding no members.
 */
package app.playable

interface RewardedCampaignInfo : PlayableCampaignInfo
