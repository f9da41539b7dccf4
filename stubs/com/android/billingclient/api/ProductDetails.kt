// Stand-in for Google Play Billing's ProductDetails: one product of the catalog, as its JSON.
package com.android.billingclient.api

import org.json.JSONObject

class ProductDetails internal constructor(private val jsonString: String) {

    private val json = JSONObject(jsonString)

    val productId: String
        get() = json.optString("productId")

    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
        get() = json.optJSONArray("subscriptionOfferDetails")?.let { offers ->
            (0 until offers.length()).map { SubscriptionOfferDetails(offers.getJSONObject(it).optString("offerIdToken")) }
        }

    /**
     * Only the token here; Play Billing's offer also has its pricing phases.
     */
    class SubscriptionOfferDetails internal constructor(val offerToken: String)

    override fun toString() = "ProductDetails{jsonString='$jsonString', parsedJson=$json}"
}
