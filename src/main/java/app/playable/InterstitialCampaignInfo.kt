/*
 * Marker type tagging campaign info as interstitial, adding no members.
 */
package app.playable

interface InterstitialCampaignInfo : PlayableCampaignInfo
