package logdi

import adinfo.AdEventInfoProvider
import time.Clock

/** The clock and event params provider of an interstitial session. */
interface InterstitialSessionDi {
    val clock: Clock
    val eventFactory: AdEventInfoProvider
}
