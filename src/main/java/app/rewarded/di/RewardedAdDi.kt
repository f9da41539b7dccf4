package app.rewarded.di

import adinfo.AdEventInfoProvider
import time.Clock

/** The clock and params provider of a rewarded ad, as properties. */
interface RewardedAdDi {
    val clock: Clock
    val paramsProvider: AdEventInfoProvider
}
