/*
 * A PurchaseEvent subtype that adds no fields or behavior.
 */
package billing.event

import com.android.billingclient.api.Purchase

internal class PurchaseFailedEvent(name: String, purchase: Purchase) : PurchaseEvent(name, purchase)
