package app.playable

interface PlayableCampaignInfo {

    val id: String

    /**
     * Nullable, so a campaign can carry no weight at all.
     */
    val weight: Int?

    val appPackageName: String

    val clickUrl: String

    val impressionUrl: String

    /** Campaign type code: 1 = main, 2 = rewarded, 3 = interstitial. */
    val type: Int
}
