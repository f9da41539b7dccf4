/*
 * Adapts Unity Ads with a plain boolean consent consumer instead of the status-based one, and uses
 * debug mode for testing.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import com.lorrafen.ads.AdNetwork

@Keep
internal class UnityFragment(context: Context) : BaseAdNetworkFragment(AdNetwork.Unity, context) {

    override val boolConsentConsumer: (Boolean) -> Unit = UnityConsentConsumer(context)

    override val enableTesting: (Boolean) -> Unit = UnityDebugSetter
}
