package ads.interstitial2

import adinfo.AdEventInfoProvider
import adsession.SessionData
import app.analytics.Analytics
import app.analytics.EventSender
import app.tracking.BaseTracker
import time.Clock
import logdi.InterstitialSessionDi

internal class InterstitialSession(
    val session: SessionData,
    di: InterstitialSessionDi
) : BaseTracker(Analytics) {

    val clock: Clock = di.clock
    /**
     * Always the shared Analytics object, the same one passed to BaseTracker, not taken
     * from di.
     */
    val analytics: EventSender = Analytics
    val eventFactory: AdEventInfoProvider = di.eventFactory

    /**
     * Starts at zero, so it reads as zero until something assigns it.
     */
    var lastEventTime: Long = 0
}
