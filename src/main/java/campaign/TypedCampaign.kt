package campaign

/** A campaign of one type: 1 main, 2 rewarded, 3 interstitial. */
interface TypedCampaign {
    val type: Int
}
