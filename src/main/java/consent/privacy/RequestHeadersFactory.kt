/*
 * Builds the header map for the privacy settings request from the context locale, instance and
 * advertising ids, region, OS version and fixed module values. Only users in Region.US_CA also get
 * a do-not-sell header.
 */
package consent.privacy

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import app.ext.localeTag
import geo.Region

class RequestHeadersFactory(
    private val viewModel: PrivacySettingsViewModel
) : Function2<String, AdvertisingIdClient.Info, Map<String, String>> {
    override fun invoke(
        instanceId: String,
        adInfo: AdvertisingIdClient.Info
    ): Map<String, String> {
        val resources = viewModel.appInfo.context.localeTag
        // A null advertising id becomes an empty string; boolean flags are sent as "1" or "0", so
        // limit ad tracking enabled gives X-Easy-LAT "1".
        val map: MutableMap<String, String> = mutableMapOf(
            "Accept-Language" to resources,
            "X-Easy-Installation-Id" to instanceId,
            "X-Easy-Advertising-Id" to (adInfo.getId() ?: ""),
            "X-Easy-EAID" to viewModel.ids.getEaid(),
            "X-Easy-EUID" to viewModel.ids.euidProvider.getEuid(),
            "X-Easy-Applies" to viewModel.regionProvider.region.applies.toString(),
            "X-Easy-LAT" to if (adInfo.isLimitAdTrackingEnabled) "1" else "0",
            "X-Easy-Restart-Deeplink" to "exampleapp://launch_${viewModel.appInfo.context.getPackageName()}",
            "X-Easy-Module-Ver" to "5.2.0",
            "X-Easy-Module-Type" to "main",
            "X-Easy-OS-Ver" to viewModel.deviceInfo.osVersion
        )
        if (viewModel.regionProvider.region == Region.US_CA) {
            // blockingFirst blocks the calling thread until the first CCPA state is emitted;
            // doNotSell true gives "1", false gives "0".
            map["X-Easy-CCPA-DNSO"] = if (viewModel.consentManager.ccpaStates.blockingFirst().doNotSell) "1" else "0"
        }
        return map
    }
}
