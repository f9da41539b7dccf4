package promoconfig

import com.google.gson.annotations.SerializedName

/**
 * The caps of the cross-promo interstitial: the "cross_promo" block of the ads config's
 * "interstitial". Flags are numbers (1 on); a missing cap is no cap, a missing threshold is 0.
 */
data class LanviTecConfig(
    @SerializedName("enabled") private val enabled: Number? = null,
    @SerializedName("placements") private val placements: List<String>? = null,
    @SerializedName("session_start") private val sessionStart: Int? = null,
    @SerializedName("impression_start") private val impressionStart: Int? = null,
    @SerializedName("user_cap") private val userCap: Int? = null,
    @SerializedName("impression_delay") private val impressionDelaySeconds: Long? = null,
    @SerializedName("impression_every_n") private val impressionEveryN: Int? = null,
    @SerializedName("every_n_strict") private val everyNStrict: Number? = null,
) {
    fun isEnabled(): Boolean = enabled?.toInt() == 1
    fun placements(): List<String> = placements.orEmpty()
    fun sessionStart(): Int = sessionStart ?: 0
    fun impressionStart(): Int = impressionStart ?: 0
    fun userCap(): Int = userCap ?: Int.MAX_VALUE
    fun impressionDelaySeconds(): Long = impressionDelaySeconds ?: 0L
    fun impressionEveryN(): Int = impressionEveryN ?: 0
    fun isEveryNStrict(): Boolean = everyNStrict?.toInt() == 1
}
