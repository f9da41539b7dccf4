/*
 * Adapts IronSource to the shared fragment base: it gives each mediator type a consent priority,
 * sends consent status to the IronSource SDK, and passes the testing toggle to the adapter debug
 * setter.
 */
package com.lorrafen.ads.fragmentation

import android.content.Context
import androidx.annotation.Keep
import app.consent.ConsentStatus
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.MediatorType
import com.ironsource.mediationsdk.IronSource

@Keep
internal class IronSourceFragment(
    context: Context
) : BaseAdNetworkFragment(AdNetwork.IronSource, context) {

    /**
     * The when has no else branch, so adding a MediatorType value breaks compilation here until
     * that value is given a priority.
     */
    override fun determineConsentPriority(mediator: MediatorType): Int = when (mediator) {
        MediatorType.MediatorPriorityHigh -> 128
        MediatorType.MediatorPriorityLow -> 1
    }

    /**
     * Consent is pushed on every status, and the do-not-sell metadata is written only when CCPA
     * applies.
     */
    override val iabConsentConsumer: (ConsentStatus) -> Unit = { consent ->
        val isPersonalized = isPersonalized(consent)
        IronSource.setConsent(isPersonalized)

        if (consent.isCcpaApplicable) {
            // The string is the inverse of personalization: a personalized user gets "false" and
            // anyone else gets "true".
            IronSource.setMetaData("do_not_sell", if (isPersonalized) "false" else "true")
        }
    }

    override val enableTesting: (Boolean) -> Unit = IronSourceTestingSetter
}
