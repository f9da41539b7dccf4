/*
 * Acknowledges one purchase through the billing client and reports the outcome through the stream
 * emitter passed to subscribe.
 */
package billing.purchase

import billingaction.BillingAction
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import streams.create.CreateEmitter

class PurchaseAcknowledgeAction(
    private val purchase: Purchase
) : BillingAction<String>() {

    override fun subscribe(emitter: CreateEmitter) {
        val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The client must be attached before subscribing, or requireNotNull throws; the result
        // arrives later through AcknowledgeResultHandler.
        requireNotNull(client).acknowledgePurchase(acknowledgeParams, AcknowledgeResultHandler(emitter, this@PurchaseAcknowledgeAction, acknowledgeParams)::onBillingResult)
    }

}
