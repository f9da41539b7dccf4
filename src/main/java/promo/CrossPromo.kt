package promo

import androidx.core.content.edit
import app.http.ApiResult
import app.lanvitec.MainLanviTec
import app.lanvitec.web.RequestManager
import app.lanvitec.web.TextRequest
import app.playable.InterstitialPlayableCampaignInfo
import app.playable.MainPlayableCampaignInfo
import app.playable.PlayableCampaignDetails
import app.playable.RewardedPlayableCampaignInfo
import app.playable.ScheduledCampaignInfo
import campaign.adapter.CampaignAdapter
import com.google.gson.GsonBuilder
import com.lorrafen.lanvitec.config.ConfigDeserializer
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import dto.ConfigDto
import lanvitec.settings.LanviTecPrefs
import logging.SdkLogger
import session.SessionTracker
import kotlin.random.Random
import lanvitec.banner.LanviTecBannerAdapter

/**
 * The cross-promo campaigns of the last config the campaign server sent, and the one of each kind
 * that can be shown now: cached, under its impression cap and, for the main one, due by its
 * schedule. Among several, one is picked at random by weight.
 */
class CrossPromo internal constructor(
    private val adapter: CampaignAdapter,
    private val prefs: LanviTecPrefs,
    val controller: LanviTecControllerImpl,
    private val sessionTracker: SessionTracker,
    private val requestManager: RequestManager,
    private val random: Random = Random.Default,
) {
    @Volatile
    var campaigns: List<PlayableCampaignDetails> = emptyList()
        private set

    val cache get() = adapter.cache

    val mainLanviTec: MainLanviTec?
        get() {
            val session = sessionTracker.session.id
            val due = campaigns.filterIsInstance<MainPlayableCampaignInfo>().filter { canShowMain(it, session) }
            return pick(due)?.let { MainLanviTec(it, adapter, prefs, controller, sessionTracker) }
        }

    val rewardedLanviTec: RewardedLanviTec?
        get() {
            val ready = campaigns.filterIsInstance<RewardedPlayableCampaignInfo>().filter { adapter.isCached(it.id) }
            return pick(ready)?.let { RewardedLanviTec(it, adapter, prefs, controller) }
        }

    /** A cached interstitial campaign, for the ads' cross-promo interstitial. */
    internal val interstitialLanviTec: LanviTecBannerAdapter?
        get() {
            val ready = campaigns.filterIsInstance<InterstitialPlayableCampaignInfo>().filter { adapter.isCached(it.id) }
            return pick(ready)?.let { LanviTecBannerAdapter(it, adapter, prefs, controller) }
        }

    /**
     * The main campaign [info] can be shown in [session] when it is cached, shown fewer than its
     * count times, and its next show time, counted in sessions, has come.
     */
    internal fun canShowMain(info: ScheduledCampaignInfo, session: Int): Boolean =
        adapter.isCached(info.id) &&
            prefs.getImpressionCount(info.id) < info.count &&
            info.nextShowTime(session, prefs.getLastSessionShown(), false) <= session

    private fun <T : PlayableCampaignDetails> pick(candidates: List<T>): T? {
        if (candidates.size <= 1) return candidates.firstOrNull()
        val weights = candidates.map { (it.weight ?: 1).coerceAtLeast(0) }
        var roll = random.nextInt(weights.sum().coerceAtLeast(1))
        candidates.forEachIndexed { i, campaign ->
            roll -= weights[i]
            if (roll < 0) return campaign
        }
        return candidates.first()
    }

    /** The campaigns of the config stored from the last run. */
    internal fun restoreConfig() {
        prefs.preferences.getString(CONFIG_KEY, null)?.let { json ->
            runCatching { campaigns = CampaignMapper.map(parse(json)) }
        }
    }

    /**
     * Loads the config from [url], keeps it, caches the files of its campaigns and drops the cache
     * of campaigns that it no longer has.
     */
    internal suspend fun refresh(url: String) {
        val result = requestManager.execute(TextRequest(url))
        if (result !is ApiResult.Success) {
            SdkLogger.logger.warning { "[CrossPromo] config not loaded: $result" }
            return
        }
        val config = runCatching { parse(result.data) }.getOrElse {
            SdkLogger.logger.warning { "[CrossPromo] config not valid: ${it.message}" }
            return
        }
        prefs.preferences.edit { putString(CONFIG_KEY, result.data) }
        val loaded = CampaignMapper.map(config)
        campaigns = loaded
        val ids = loaded.map { it.id }.toSet()
        adapter.cache.loadCampaignIds().filter { it !in ids }.forEach { adapter.cache.remove(it) }
        loaded.forEach { adapter.cache.cache(it) }
    }

    private fun parse(json: String): ConfigDto =
        GsonBuilder().registerTypeAdapter(ConfigDto::class.java, ConfigDeserializer()).create()
            .fromJson(json, ConfigDto::class.java)

    private companion object {
        const val CONFIG_KEY = "cross_promo_config"
    }
}
