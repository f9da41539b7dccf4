package promo

/** Names of the campaign types (1 main, 2 rewarded, 3 interstitial) as the tracking events send them. */
object CampaignTypes {
    fun placementName(type: Int): String = when (type) {
        1 -> "main"
        2 -> "rewarded"
        3 -> "interstitial"
        else -> throw IllegalArgumentException("campaign type $type")
    }
}
