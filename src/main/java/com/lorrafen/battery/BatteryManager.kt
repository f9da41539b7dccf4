/*
 * Builds a battery tracker from a time source, the SDK session tracker, the configuration, a
 * battery status collector and a context-bound receiver when the manager is constructed.
 */
package com.lorrafen.battery

import android.content.Context
import androidx.annotation.Keep
import cd.BatteryReceiver
import ek.LimitAdTrackingMapper
import fk.BatteryStatusMapper
import app.startup.SingletonHolder as LazyValueFunction
import config.ConfigFactory
import timing.TimeSource
import wi.Sdk
import yc.BatteryCollector
import yc.BatteryTracker

class BatteryManager(context: Context) {

    companion object : LazyValueFunction<BatteryManager, Context>(::BatteryManager)

    @Keep
    private val tracker: BatteryTracker = BatteryTracker(
        timeSource = TimeSource(),
        session = Sdk.get().sessionTracker(),
        settings = ConfigFactory.get(),
        batteryStatusProvider = BatteryCollector(
            mapper = BatteryStatusMapper(
                limitAdTrackingMapper = LimitAdTrackingMapper.create(context)
            )
        ),
        batteryReceiver = BatteryReceiver(context)
    )
}
