/*
 * Adapts PubNative with only a testing override, so consent handling is left entirely to the base
 * class.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import com.lorrafen.ads.AdNetwork

@Keep
internal class PubnativeFragment(context: Context) : BaseAdNetworkFragment(AdNetwork.PubNative, context) {

    override val enableTesting: (Boolean) -> Unit = PubnativeTestingSetter
}
