package com.lorrafen.ads.fragmentation

import net.pubnative.lite.sdk.HyBid

/**
 * A stateless singleton used as the fragment's testing hook.
 */
internal object PubnativeTestingSetter : (Boolean) -> Unit {
    override fun invoke(shouldEnableTesting: Boolean) {
        // The flag is not used: test mode is always switched on here.
        HyBid.setTestMode(true)
    }
}
