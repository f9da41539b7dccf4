/*
 * Base for events about one purchase. It records the first product id, the purchase time and, only
 * when present, the order id.
 */
package billing.event

import com.android.billingclient.api.Purchase

internal abstract class PurchaseEvent(name: String, val purchase: Purchase) : BillingEvent(name) {

    init {
        params["productId"] = purchase.products[0]
        params["purchaseTime"] = purchase.purchaseTime.toString()
        purchase.orderId?.let { orderId ->
            params["orderId"] = orderId
        }
    }
}
