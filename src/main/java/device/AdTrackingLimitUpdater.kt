/*
 * Copies the limit-ad-tracking flag from advertising info into DeviceDetails, whose setter then
 * notifies limitAdTrackingChanges subscribers.
 */
package device

import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdTrackingLimitUpdater(
    private val deviceDetails: DeviceDetails
) : (AdvertisingIdClient.Info) -> Unit {

    override fun invoke(info: AdvertisingIdClient.Info) {
        deviceDetails.limitAdTrackingEnabled = info.isLimitAdTrackingEnabled
    }

}
