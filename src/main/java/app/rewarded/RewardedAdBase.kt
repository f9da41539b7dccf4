/*
 * Holds a rewarded ad's config, the clock and params provider taken from the DI object, and
 * Analytics as both tracker base and event sender.
 */
package app.rewarded

import app.analytics.Analytics
import app.analytics.EventSender
import time.Clock
import app.config.RewardedConfig
import app.rewarded.di.RewardedAdDi
import app.tracking.BaseTracker

class RewardedAdBase(
    di: RewardedAdDi,
    val config: RewardedConfig
) : BaseTracker(Analytics) {

    val clock: Clock = di.clock

    val eventSender: EventSender = Analytics

    val paramsProvider = di.paramsProvider

    /**
     * Starts at zero and is not updated within this class.
     */
    var lastEventTime: Long = 0
}
