/*
 * Stateless function object that passes the testing toggle to HyBid test mode.
 */
package com.lorrafen.ads.fragmentation

import net.pubnative.lite.sdk.HyBid

internal object PubnativeTestingSetter : (Boolean) -> Unit {
    override fun invoke(shouldEnableTesting: Boolean) {
        HyBid.setTestMode(shouldEnableTesting)
    }
}
