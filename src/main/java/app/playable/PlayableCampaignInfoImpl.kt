/*
 * Holds the full set of fields for one playable campaign and serves as the shared inner value that
 * the interstitial, rewarded and scheduled wrappers delegate to. Its equality, hash and text cover
 * all eleven constructor properties, so the wrappers' own comparisons reduce to these.
 */
package app.playable

class PlayableCampaignInfoImpl(
    override val id: String,
    override val weight: Int?,
    override val appPackageName: String,
    override val clickUrl: String,
    override val impressionUrl: String,
    override val type: Int,
    override val campaignUrl: String,
    override val templateParams: Map<String, Any>,
    override val commonCacheUrls: ArrayList<String>,
    override val landscapeCacheUrls: List<String>,
    override val portraitCacheUrls: List<String>
) : PlayableCampaignDetails {

    /**
     * Compares all eleven properties field by field, and the collections are compared by content,
     * so two instances built from separate but identical lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayableCampaignInfoImpl) return false
        return id == other.id &&
                weight == other.weight &&
                appPackageName == other.appPackageName &&
                clickUrl == other.clickUrl &&
                impressionUrl == other.impressionUrl &&
                type == other.type &&
                campaignUrl == other.campaignUrl &&
                templateParams == other.templateParams &&
                commonCacheUrls == other.commonCacheUrls &&
                landscapeCacheUrls == other.landscapeCacheUrls &&
                portraitCacheUrls == other.portraitCacheUrls
    }

    /**
     * Combines the same fields as equals, in declaration order, with the usual multiplier 31, so
     * equal instances hash alike. A null weight contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + appPackageName.hashCode()
        result = 31 * result + clickUrl.hashCode()
        result = 31 * result + impressionUrl.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + campaignUrl.hashCode()
        result = 31 * result + templateParams.hashCode()
        result = 31 * result + commonCacheUrls.hashCode()
        result = 31 * result + landscapeCacheUrls.hashCode()
        result = 31 * result + portraitCacheUrls.hashCode()
        return result
    }

    override fun toString(): String {
        // Maps type codes 1 to 3 to readable names, and any other code prints as the text null.
        val typeName = when (type) {
            1 -> "MAIN"
            2 -> "REWARDED"
            3 -> "INTERSTITIAL"
            else -> "null"
        }
        return "PlayableCampaignInfoImpl(id=$id, weight=$weight, appPackageName=$appPackageName, clickUrl=$clickUrl, " +
                "impressionUrl=$impressionUrl, type=$typeName, campaignUrl=$campaignUrl, templateParams=$templateParams, " +
                "commonCacheUrls=$commonCacheUrls, landscapeCacheUrls=$landscapeCacheUrls, portraitCacheUrls=$portraitCacheUrls)"
    }
}
