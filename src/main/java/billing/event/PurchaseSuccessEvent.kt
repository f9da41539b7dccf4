/*
 * A PurchaseEvent subtype with no fields or behavior of its own.
 */
package billing.event

import com.android.billingclient.api.Purchase

internal class PurchaseSuccessEvent(name: String, purchase: Purchase) : PurchaseEvent(name, purchase)
