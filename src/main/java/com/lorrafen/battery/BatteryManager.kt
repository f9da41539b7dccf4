package com.lorrafen.battery

import android.content.Context
import androidx.annotation.Keep
import bs.TimeSource
import cd.BatteryReceiver
import dk.LazyValueFunction
import ek.LimitAdTrackingMapper
import fk.BatteryStatusMapper
import config.ConfigHolder
import wi.AppStateTracker
import yc.BatteryCollector
import yc.BatteryTracker

class BatteryManager(context: Context) {

    companion object : LazyValueFunction<BatteryManager, Context>(::BatteryManager)

    @Keep
    private val tracker: BatteryTracker = BatteryTracker(
        timeSource = TimeSource(),
        session = AppStateTracker.instance.session(),
        settings = ConfigHolder.settings,
        batteryStatusProvider = BatteryCollector(
            mapper = BatteryStatusMapper(
                limitAdTrackingMapper = LimitAdTrackingMapper.create(context)
            )
        ),
        batteryReceiver = BatteryReceiver(context)
    )
}
