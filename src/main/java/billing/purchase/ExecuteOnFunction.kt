package billing.purchase

import billingaction.BillingAction
import com.android.billingclient.api.BillingClient

class ExecuteOnFunction(private val receiver: Any, private val direction: Int) : (BillingClient) -> Any {
    /**
     * Direction 0 expects a PurchaseAcknowledgeAction; any other value expects a
     * BillingAction.
     */
    override fun invoke(client: BillingClient) = when (direction) {
        0 -> (receiver as PurchaseAcknowledgeAction).executeOn(client)
        else -> (receiver as BillingAction<*>).executeOn(client)
    }
}
