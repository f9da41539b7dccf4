package app.playable

/** Campaign info with its campaign URL and template parameters. */
interface PlayableCampaignDetails : CacheableCampaignInfo {

    val campaignUrl: String

    /**
     * Values are untyped, so readers must cast each entry themselves.
     */
    val templateParams: Map<String, Any>

}
