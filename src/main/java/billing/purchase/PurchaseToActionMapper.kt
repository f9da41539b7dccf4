/*
 * Wraps each purchase in a new acknowledge action; MAPPER is one shared, stateless instance for
 * reuse.
 */
package billing.purchase

import com.android.billingclient.api.Purchase

class PurchaseToActionMapper : (Purchase) -> PurchaseAcknowledgeAction {

    override fun invoke(purchase: Purchase): PurchaseAcknowledgeAction {
        return PurchaseAcknowledgeAction(purchase)
    }

    companion object {
        val MAPPER = PurchaseToActionMapper()
    }
}
