package dto

/** The cross-promo config that the campaign server sends. */
class ConfigDto {
    val enabled: Boolean? = null
    val campaigns: List<CampaignDto>? = null
}
