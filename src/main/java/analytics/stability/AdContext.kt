/*
 * Groups the ads config, session and device info that event builders read.
 */
package analytics.stability

import adsconfig.AdsConfigInfo
import session.SessionInfo

internal class AdContext(
    val config: AdsConfigInfo,
    val session: SessionInfo,
    val deviceInfo: StabilityDeviceInfo,
)
