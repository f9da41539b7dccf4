/*
 * Stateless function object that turns IronSource adapter debugging on or off for the testing
 * toggle.
 */
package com.lorrafen.ads.fragmentation

import com.ironsource.mediationsdk.IronSource

internal object IronSourceTestingSetter : (Boolean) -> Unit {
    override fun invoke(shouldEnableTesting: Boolean) {
        IronSource.setAdaptersDebug(shouldEnableTesting)
    }
}
