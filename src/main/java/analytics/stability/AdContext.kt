package analytics.stability

import adsconfig.AdsConfigInfo
import device.DeviceInfo
import session.SessionInfo

/**
 * Holds the config, session and device sources that fill event params.
 */
internal class AdContext(
    val config: AdsConfigInfo,
    val session: SessionInfo,
    val deviceInfo: DeviceInfo,
)
