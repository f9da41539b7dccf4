/*
 * Gives a Unity host static calls to try showing the rate dialog and to forward dialog state
 * changes as Unity messages. Both show variants run the same gate: config enabled, not marked
 * disabled in prefs, then a counter bump and a shouldShow check. The variant without arguments
 * returns canShow. The other variant schedules collection on the main thread after an optional
 * delay.
 */
package com.lorrafen.rate.unity

import androidx.core.content.edit
import com.lorrafen.unity.JsonParams
import com.lorrafen.unity.PluginScheduler
import com.lorrafen.unity.UnityMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import mj.RateComponent
import logging.SdkLogger

@Suppress("unused")
object RateDialogPlugin {
    private val rateComponent: RateComponent = RateComponent.instance()

    @JvmStatic
    fun RateDialogShow(): Boolean {
        val component = rateComponent
        val config = component.config
        if (!config.isEnabled) {
            val log = SdkLogger
            if (log.enabled) log.logger.log(Level.FINE, "Unable to create rate dialog: disabled in config")
            return false
        }

        val preferences = component.preferences
        if (preferences.prefs.getBoolean("rate_is_disabled", false)) {
            val log = SdkLogger
            if (log.enabled) log.logger.log(Level.FINE, "Unable to create rate dialog: functionality completed")
            return false
        }

        // The count is raised and saved before shouldShow runs, so every call that passes the two
        // disabled checks is counted, even one that is then skipped.
        val rateCount = preferences.rateCount() + 1
        preferences.prefs.edit { putInt("rate_count", rateCount) }

        if (!preferences.shouldShow(config)) {
            val log = SdkLogger
            if (log.enabled) log.logger.log(Level.CONFIG, "Rate dialog was skipped, rateCount = ${preferences.rateCount()}")
            return false
        }

        return component.canShow()
    }

    @JvmStatic
    fun RateInit()  {
        // Messages to Unity go out on the plugin's single worker thread. Each call adds another
        // subscription, so repeated calls would send every state once per call.
        rateComponent.stateFlow
            .observeOn(PluginScheduler.scheduler)
            .map {
                // Integer states become the names Unity receives; any value other than 1 to 4 is
                // sent as UNKNOWN rather than dropped.
                when (it) {
                    1 -> "shown"
                    2 -> "closed"
                    3 -> "rated"
                    4 -> "canceled"
                    else -> "UNKNOWN"
                }
            }
            .subscribe({
                UnityMessage("ERDialogStateChanged")
                    .put("state", it).send()
            }, {
                val log = SdkLogger
                if (log.enabled) log.logger.log(Level.SEVERE, "Error received in stream ERDialogStateChanged", it)
            })
    }

    @JvmStatic
    fun RateDialogShow(params: String?): Boolean {
        val json = JsonParams.parse(params, "couldn't parse rate params")

        // An absent key gives 0 ms, while a present key that cannot be read as an int falls back
        // to -1.
        val delayMilliseconds = if (json.hasValue("show_delay_ms")) {
            json.getInt("show_delay_ms", -1).toLong()
        } else 0L


        val component = rateComponent
        val config = component.config
        if (!config.isEnabled) {
            val log = SdkLogger
            if (log.enabled) log.logger.log(Level.FINE, "Unable to create rate dialog: disabled in config")
            return false
        }

        val preferences = component.preferences
        if (preferences.prefs.getBoolean("rate_is_disabled", false)) {
            val log = SdkLogger
            if (log.enabled) log.logger.log(Level.FINE, "Unable to create rate dialog: functionality completed")
            return false
        }

        val rateCount = preferences.rateCount() + 1
        preferences.prefs.edit { putInt("rate_count", rateCount) }

        if (!preferences.shouldShow(config)) {
            val log = SdkLogger
            if (log.enabled) log.logger.log(Level.CONFIG, "Rate dialog was skipped, rateCount = ${preferences.rateCount()}")
            return false
        }



        // The method returns true as soon as the timer is set, before collect runs. The
        // subscription is not kept, so the pending show cannot be cancelled here.
        Observable.timer(delayMilliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                component.collector.collect(component)
            }
            .subscribe()
        return true
    }
}
