/*
 * Reads the advertising ID through the provider's AdsInfo, logging a warning and returning null
 * when any exception is thrown.
 */
package lanvitec.utils

import logging.SdkLogger

class AdvertisingIdFetcher(
    private val provider: AdvertisingIdProviderImpl
) {

    internal suspend fun fetchId(): String? {
        return runCatching {
            provider.adsInfo.advertisingIdSource().getAdIdResult()
        }
            .onFailure {
                SdkLogger.logger.warning { "Unable to fetch advertisingId: ${it.message}" }
            }
            .getOrNull()
    }
}
