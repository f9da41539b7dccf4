/*
 * Adapts Moloco, sending consent as privacy settings and mapping the testing toggle to SDK
 * logging.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import app.consent.ConsentStatus
import com.lorrafen.ads.AdNetwork
import com.moloco.sdk.publisher.privacy.MolocoPrivacy

@Keep
internal class MolocoFragment(context: Context) : BaseAdNetworkFragment(AdNetwork.Moloco, context) {

    override val enableTesting: (Boolean) -> Unit = MolocoLogSetter

    override val iabConsentConsumer: (ConsentStatus) -> Unit = { consent ->
        val isPersonalized = isPersonalized(consent)
        val limitAdTracking = when {
            consent.isCcpaApplicable -> !isPersonalized
            else -> null
        }

        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                null,
                null,
                limitAdTracking
            )
        )
    }
}
