package app.playable

interface ScheduledCampaignInfo : PlayableCampaignInfo {

    val start: Int

    /**
     * The main implementation divides by this, so it must not be zero.
     */
    val interval: Int

    val count: Int

    /** Calculates next show time of this campaign. */
    fun nextShowTime(time: Int, lastShowTime: Int, force: Boolean): Int
}
