package billing.purchase

import actions.BillingClientAction
import app.util2.BillingConnection

class ExecuteOnFunction(private val receiver: Any, private val direction: Int) : (BillingConnection) -> Any {
    /**
     * Direction 0 expects a PurchaseAcknowledgeAction; any other value expects a
     * BillingClientAction.
     */
    override fun invoke(client: BillingConnection) = when (direction) {
        0 -> (receiver as PurchaseAcknowledgeAction).executeOn(client)
        else -> (receiver as BillingClientAction).executeOn(client)
    }
}
