package billing.purchase

import app.util2.AcknowledgeParams
import billingaction.BillingAction
import com.android.billingclient.api.Purchase
import streams.create.CreateEmitter

class PurchaseAcknowledgeAction(
    private val purchase: Purchase
) : BillingAction<String>() {

    override fun subscribe(emitter: CreateEmitter) {
        // A purchase without a token fails here, before any client call is made.
        val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val acknowledgeParams = AcknowledgeParams().apply { token = purchaseToken }
        // The handler gets the same params, so it emits exactly the token sent to the client.
        requireNotNull(client).acknowledgePurchase(acknowledgeParams, AcknowledgeResultHandler(emitter, this@PurchaseAcknowledgeAction, acknowledgeParams))
    }

}
