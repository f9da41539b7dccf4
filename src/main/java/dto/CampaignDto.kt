package dto

import com.google.gson.annotations.SerializedName

/** One campaign of the cross-promo config; only playable campaigns (promo_type "playable") are used. */
open class CampaignDto {
    @SerializedName("promo_type")
    val promoType: String? = null
}
