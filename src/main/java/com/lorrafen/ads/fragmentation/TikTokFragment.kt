/*
 * Adapts TikTok's ad SDK. It writes GDPR consent and CCPA do-not-sell flags to PAGConfig only for
 * the regimes that apply, and leaves testing to the base class.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import app.consent.ConsentStatus
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.lorrafen.ads.AdNetwork

@Keep
internal class TikTokFragment(context: Context) : BaseAdNetworkFragment(AdNetwork.TikTok, context) {

    override val iabConsentConsumer: (ConsentStatus) -> Unit = { consent ->
        if (consent.isGdprApplicable) {
            // 1 means personalized consent and 0 means not personalized.
            PAGConfig.setGDPRConsent(if (isPersonalized(consent)) 1 else 0)
        }

        if (consent.isCcpaApplicable) {
            // 1 when the user is not personalized, 0 otherwise
            PAGConfig.setDoNotSell(if (isPersonalized(consent)) 0 else 1)
        }
    }
}
