/*
 * Adapts MobileFuse: construction sets video clickthrough to CTA only, consent becomes a
 * privacy-preferences object handed to the SDK, and testing maps to SDK test mode.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import app.consent.ConsentStatus
import com.lorrafen.ads.AdNetwork
import com.mobilefuse.sdk.MobileFuse
import com.mobilefuse.sdk.MobileFuseSettings
import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences
import com.mobilefuse.sdk.video.ClickthroughBehaviour

@Keep
internal class MobileFuseFragment(context: Context) : BaseAdNetworkFragment(AdNetwork.MobileFuse, context) {

    init {
        MobileFuseSettings.setVideoClickthroughBehaviour(ClickthroughBehaviour.CTA_ONLY)
    }

    override val iabConsentConsumer: (ConsentStatus) -> Unit = { consent ->
        MobileFusePrivacyPreferences.Builder()
            .apply {
                // Outside GDPR the builder is left unchanged, so preferences are still built and
                // set, but without a do-not-track value.
                if (consent.isGdprApplicable) {
                    setDoNotTrack(!isPersonalized(consent))
                }
            }
            .build()
            .let {
                MobileFuse.setPrivacyPreferences(it)
            }
    }

    override val enableTesting: (Boolean) -> Unit = MobileFuseTestingSetter
}
