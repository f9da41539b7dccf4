/*
 * Exposes an AdsInfo for AdvertisingIdFetcher to read the advertising ID from.
 */
package lanvitec.utils

import lanvitec.info.AdsInfo

class AdvertisingIdProviderImpl(
    val adsInfo: AdsInfo
) {

}
