/*
 * Adapts Vungle with only a boolean consent consumer, leaving testing to the base class default.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import com.lorrafen.ads.AdNetwork

@Keep
internal class VungleFragment(context: Context) : BaseAdNetworkFragment(AdNetwork.Vungle, context) {

    override val boolConsentConsumer: (Boolean) -> Unit = VungleConsentSetter
}
