package promo

import app.playable.InterstitialPlayableCampaignInfo
import app.playable.MainPlayableCampaignInfo
import app.playable.PlayableCampaignDetails
import app.playable.PlayableCampaignInfoImpl
import app.playable.RewardedPlayableCampaignInfo
import dto.ConfigDto
import dto.PlayableCampaignDto

/**
 * The campaigns of a cross-promo config. Only playable campaigns with an id, a known type and a
 * page are kept. A main campaign without a schedule starts at session 1, comes back every session
 * and has no impression cap.
 */
object CampaignMapper {

    fun map(config: ConfigDto): List<PlayableCampaignDetails> =
        if (config.enabled == false) emptyList()
        else config.campaigns.orEmpty().filterIsInstance<PlayableCampaignDto>().mapNotNull(::map)

    fun map(dto: PlayableCampaignDto): PlayableCampaignDetails? {
        val id = dto.id ?: return null
        val type = when (dto.campaignType) {
            "main" -> 1
            "rewarded" -> 2
            "interstitial" -> 3
            else -> return null
        }
        val info = PlayableCampaignInfoImpl(
            id = id,
            weight = dto.weight,
            appPackageName = dto.appPackageName.orEmpty(),
            clickUrl = dto.clickUrl.orEmpty(),
            impressionUrl = dto.impressionUrl.orEmpty(),
            type = type,
            campaignUrl = dto.campaignUrl ?: return null,
            templateParams = dto.templateParams.orEmpty(),
            commonCacheUrls = ArrayList(dto.commonCacheUrls.orEmpty()),
            landscapeCacheUrls = dto.landscapeCacheUrls.orEmpty(),
            portraitCacheUrls = dto.portraitCacheUrls.orEmpty(),
        )
        return when (type) {
            1 -> MainPlayableCampaignInfo(
                start = dto.start ?: 1,
                interval = (dto.interval ?: 1).coerceAtLeast(1),
                count = dto.count ?: Int.MAX_VALUE,
                playableCampaignInfo = info,
            )
            2 -> RewardedPlayableCampaignInfo(info)
            else -> InterstitialPlayableCampaignInfo(info)
        }
    }
}
