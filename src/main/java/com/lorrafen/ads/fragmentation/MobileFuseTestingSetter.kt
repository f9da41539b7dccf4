/*
 * Stateless function object that passes the testing toggle straight to MobileFuse test mode.
 */
package com.lorrafen.ads.fragmentation

import com.mobilefuse.sdk.MobileFuseSettings

internal object MobileFuseTestingSetter : (Boolean) -> Unit {
    override fun invoke(shouldEnableTesting: Boolean) {
        MobileFuseSettings.setTestMode(shouldEnableTesting)
    }
}
