package billing.purchase

import com.android.billingclient.api.Purchase
import org.json.JSONObject

class UnacknowledgedPurchaseFilter : (Purchase) -> Boolean {
    // True for purchases that are not acknowledged yet, except those whose raw purchase state is 4
    override fun invoke(purchase: Purchase): Boolean {
        // A missing "acknowledged" key counts as acknowledged and is dropped; a missing state
        // defaults to 1.
        return !JSONObject(purchase.originalJson).optBoolean(
            "acknowledged",
            true
        ) && JSONObject(purchase.originalJson).optInt(
            "purchaseState",
            1
        ) != 4
    }

    companion object {
        val FILTER = UnacknowledgedPurchaseFilter()
    }
}
