package adunit

import impression.ImpressionData
import impression.ImpressionId

/**
 * The ad unit that a banner slot loads for, and the impression its banners count toward: a new
 * impression starts after a banner was shown; the data of the impression's banner is kept.
 */
class AdUnit(val config: Config) {
    /** The unit's id. */
    data class Config(val id: String)

    @Volatile
    var impressionId: ImpressionId = ImpressionId()
        private set

    @Volatile
    var impressionData: ImpressionData? = null
        private set

    fun startNewImpression() {
        impressionId = ImpressionId()
        impressionData = null
    }

    fun setImpressionData(data: ImpressionData?) {
        impressionData = data
    }
}
