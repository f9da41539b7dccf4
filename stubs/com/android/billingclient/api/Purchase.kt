// Stand-in for Google Play Billing's Purchase: the store's purchase JSON and its signature.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {

    private val json = JSONObject(originalJson)

    val purchaseToken: String
        get() = json.optString("purchaseToken")

    val products: List<String>
        get() = listOf(json.optString("productId"))

    val orderId: String?
        get() = json.optString("orderId").ifEmpty { null }

    val purchaseTime: Long
        get() = json.optLong("purchaseTime")

    override fun toString() = "Purchase. Json: $originalJson"
}
