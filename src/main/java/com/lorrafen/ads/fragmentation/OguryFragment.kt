/*
 * Adapts Ogury. Consent goes to a separate consumer that is given this fragment for its
 * personalization check, and testing maps to a log level.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import app.consent.ConsentStatus
import com.lorrafen.ads.AdNetwork

@Keep
internal class OguryFragment(context: Context) : BaseAdNetworkFragment(AdNetwork.Ogury, context) {

    override val iabConsentConsumer: (ConsentStatus) -> Unit = OguryConsentConsumer(context, this)

    override val enableTesting: (Boolean) -> Unit = OguryLogSetter
}
