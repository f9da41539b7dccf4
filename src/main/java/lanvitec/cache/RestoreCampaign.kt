package lanvitec.cache

import java.io.File
import java.util.logging.Level
import logging.SdkLogger

/**
 * Makes a campaign cached in an earlier run ready again when its state is complete and all its
 * files are still on disk; otherwise its cache is dropped.
 */
internal suspend fun restoreCampaign(campaignId: String, cacheRepository: CacheRepository) {
    val state = cacheRepository.loadState(campaignId)
    val files = listOfNotNull(state?.commonResources, state?.portraitResources, state?.landscapeResources)
        .flatMap { it.content.values }
    if (state != null && state.isComplete && files.all { File(it).isFile }) {
        cacheRepository.markReady(state)
    } else {
        SdkLogger.logger.log(Level.CONFIG) { "[Restore] $campaignId: cache incomplete, dropped" }
        cacheRepository.remove(campaignId)
    }
}
