/*
 * Downloads a campaign's common, portrait and landscape file lists to disk, saves the result as
 * JSON under a per-campaign preference key, and adds the id to a shared id set. It also keeps an
 * in-memory map of campaigns usable now. cache is the download path, while restoreCampaign refills
 * the map after a restart through loadState and markReady. getCacheData reads only that map, so a
 * campaign saved but not marked ready gives null. remove clears the map, the files and the
 * preferences.
 */
package lanvitec.cache

import android.content.Context
import android.content.res.Configuration
import androidx.core.content.edit
import app.cache.CachePart
import app.cache.CacheResources
import app.cache.CampaignCacheState
import app.cache.LandscapePart
import app.cache.PortraitPart
import app.http.ApiResult
import app.lanvitec.web.FileRequest
import app.lanvitec.web.RequestManager
import app.playable.CacheableCampaignInfo
import campaign.Campaign
import campaign.cache.CampaignCacheMapper
import campaign.cache.CampaignCacheStateDto
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import lanvitec.settings.LanviTecPrefs
import logging.SdkLogger
import model.Orientation

/**
 * The campaigns' files on disk (files/lanvitec/<id>/<part>/<n>) and their cache states, kept in the
 * cross-promo preferences. A campaign is ready to show once its state is complete and restored or
 * downloaded in this process.
 */
class CacheRepository(
    private val context: Context,
    private val prefs: LanviTecPrefs,
    private val requestManager: RequestManager,
) {
    private val root = File(context.filesDir, "lanvitec")
    /**
     * In memory only, keyed by campaign id, so it starts empty in every process until cache or
     * markReady fills it.
     */
    private val ready = ConcurrentHashMap<String, CampaignCacheState>()

    /**
     * The preference set has no order, so sorting gives callers the same order on every call.
     */
    fun loadCampaignIds(): List<String> =
        prefs.preferences.getStringSet(IDS_KEY, emptySet()).orEmpty().sorted()

    fun loadState(campaignId: String): CampaignCacheState? {
        val json = prefs.preferences.getString(stateKey(campaignId), null) ?: return null
        // JSON that fails to parse or map yields null, just like a missing entry, instead of
        // throwing.
        return runCatching {
            CampaignCacheMapper.mapToCache(prefs.gson.fromJson(json, CampaignCacheStateDto::class.java))
        }.getOrNull()
    }

    /** The ready cache of a campaign, or null. */
    fun cached(campaignId: String): CampaignCacheState? = ready[campaignId]

    internal fun markReady(state: CampaignCacheState) {
        ready[state.campaignId] = state
    }

    /**
     * The id leaves the ready map before its files are deleted, so from then on cached and
     * getCacheData return null for it.
     */
    fun remove(campaignId: String) {
        ready.remove(campaignId)
        File(root, campaignId).deleteRecursively()
        prefs.preferences.edit {
            remove(stateKey(campaignId))
            // The id set is rewritten as the stored set minus this id; an id that is not in it
            // leaves the set unchanged.
            putStringSet(IDS_KEY, loadCampaignIds().toSet() - campaignId)
        }
    }

    /** Downloads every file of the campaign (once); null when one of them fails. */
    suspend fun cache(info: CacheableCampaignInfo): CampaignCacheState? {
        // A campaign already ready returns at once with no request, so repeated calls download its
        // files only once.
        cached(info.id)?.let { return it }
        val common = download(info.id, CachePart.CommonPart, info.commonCacheUrls) ?: return null
        // An empty portrait or landscape list just leaves that part null. A non-empty list whose
        // download fails returns null for the whole call.
        val portrait = info.portraitCacheUrls.takeIf { it.isNotEmpty() }
            ?.let { download(info.id, PortraitPart, it) ?: return null }
        val landscape = info.landscapeCacheUrls.takeIf { it.isNotEmpty() }
            ?.let { download(info.id, LandscapePart, it) ?: return null }
        val state = CampaignCacheState(info.id, common, portrait, landscape)
        // A state that is not complete by its own rule is neither saved nor marked ready.
        if (!state.isComplete) return null
        prefs.preferences.edit {
            putString(
                stateKey(info.id),
                prefs.gson.toJson(CampaignCacheStateDto(info.id, common.content, portrait?.content, landscape?.content))
            )
            // Being a set, re-caching an id already stored adds no duplicate.
            putStringSet(IDS_KEY, loadCampaignIds().toSet() + info.id)
        }
        markReady(state)
        return state
    }

    /**
     * Files are named by index inside the part's directory, so the third url goes to
     * lanvitec/<id>/<part name>/2. An empty list gives resources with empty content.
     */
    private suspend fun download(campaignId: String, part: CachePart, urls: List<String>): CacheResources? {
        val content = LinkedHashMap<String, String>()
        urls.forEachIndexed { index, url ->
            val file = File(root, "$campaignId/${part.name}/$index")
            val result = requestManager.execute(FileRequest(file, url))
            // The first failed request stops the loop, and the remaining urls are never requested.
            if (result !is ApiResult.Success) {
                SdkLogger.logger.warning { "[Cache] $campaignId: $url not cached ($result)" }
                return null
            }
            // A url listed twice keeps one entry, which points at its later index's file.
            content[url] = file.path
        }
        return CacheResources(campaignId, part, content)
    }

    /**
     * The files to show [campaign] from: the orientation of the screen when the campaign has it,
     * else the one it has. Null when the campaign is not ready.
     */
    fun getCacheData(campaign: Campaign<*>, pageUrl: String): CacheData? {
        val state = cached(campaign.id) ?: return null
        val landscapeScreen =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // With a landscape screen and landscape files, landscape is used; otherwise portrait if
        // present; otherwise landscape even when absent. A portrait screen with a landscape-only
        // campaign gets LandscapePart.
        val part = when {
            landscapeScreen && state.landscapeResources != null -> LandscapePart
            state.portraitResources != null -> PortraitPart
            else -> LandscapePart
        }
        // Map plus puts the part's files after the common ones, so on a shared url the part's path
        // wins; missing resources add nothing.
        val files = state.commonResources?.content.orEmpty() + state.resourcesFor(part)?.content.orEmpty()
        val orientation = if (part == PortraitPart) Orientation.Portrait else Orientation.Landscape
        return CacheData(pageUrl, orientation, files)
    }

    private fun stateKey(campaignId: String) = "cross_promo_${campaignId}_cache"

    private companion object {
        const val IDS_KEY = "cross_promo_cached_ids"
    }
}
