/*
 * Posts an AdTestingTask that carries the testing flag to the UI thread instead of running it on
 * the caller's thread.
 */
package com.lorrafen.ads.fragmentation

import com.applovin.sdk.AppLovinSdkUtils
import ads2.AdTestingTask

internal object MintegralTestingSetter : (Boolean) -> Unit {
    override fun invoke(shouldEnableTesting: Boolean) {
        AppLovinSdkUtils.runOnUiThread { AdTestingTask(shouldEnableTesting).run() }
    }
}
