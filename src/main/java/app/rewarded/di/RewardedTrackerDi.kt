package app.rewarded.di

import adinfo.AdEventInfoProvider
import app.analytics.EventSender
import time.Clock

/** Where a rewarded ad's events go, and the clock that times them. */
interface RewardedTrackerDi {
    fun eventSender(): EventSender
    fun paramsProvider(): AdEventInfoProvider
    fun clock(): Clock
}
