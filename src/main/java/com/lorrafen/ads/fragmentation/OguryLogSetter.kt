/*
 * Maps the testing toggle to Ogury's log level, DEBUG when on and ERROR when off. Logging is
 * enabled in both cases.
 */
package com.lorrafen.ads.fragmentation

import com.ogury.core.OguryLog

internal object OguryLogSetter : (Boolean) -> Unit {
    override fun invoke(shouldEnableTesting: Boolean) {
        OguryLog.enable(
            when (shouldEnableTesting) {
                true -> OguryLog.Level.DEBUG
                else -> OguryLog.Level.ERROR
            }
        )
    }
}
