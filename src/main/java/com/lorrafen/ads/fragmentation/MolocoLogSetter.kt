/*
 * The testing toggle feeds this object, but it only turns Moloco SDK logging on or off.
 */
package com.lorrafen.ads.fragmentation

import com.moloco.sdk.internal.MolocoLogger

internal object MolocoLogSetter : (Boolean) -> Unit {
    override fun invoke(shouldEnableTesting: Boolean) {
        MolocoLogger.setLogEnabled(shouldEnableTesting)
    }
}
