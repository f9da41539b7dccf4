/*
 * Restores all cached campaigns one after another, in the order the repository returns their ids.
 * Progress is logged at CONFIG when SdkLogger is enabled.
 */
package restore

import lanvitec.cache.CacheRepository
import lanvitec.cache.restoreCampaign
import logging.SdkLogger
import java.util.logging.Level

/**
 * Controls campaigns restore.
 */
internal class RestoreCacheStateProcessor constructor(
    private val cacheRepository: CacheRepository
) {

    suspend fun process() {
        if (SdkLogger.enabled) {
            SdkLogger.logger.log(Level.CONFIG, "[Restore] Task started")
        }

        // An empty list logs a count of 0 and the method returns without restoring anything.
        val idList = cacheRepository.loadCampaignIds()

        if (SdkLogger.enabled) {
            SdkLogger.logger.log(Level.CONFIG, "[Restore] Campaigns in cache: ${idList.size}")
        }

        // An exception from one restore propagates and skips the remaining ids.
        idList.forEach { campaignId ->
            restoreCampaign(
                campaignId = campaignId,
                cacheRepository = cacheRepository
            )
        }
    }

}
