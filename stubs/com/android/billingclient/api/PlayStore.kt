// Stand-in for the Play Store side of billing: the product catalog (catalog.json beside this file) and the purchases that only a test's own call puts in.
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

object PlayStore {

    private val catalog: List<JSONObject> by lazy {
        val text = PlayStore::class.java.getResourceAsStream("catalog.json")!!.bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        (0 until array.length()).map { array.getJSONObject(it) }
    }

    private class Owned(val type: String, var json: JSONObject)

    private val owned = mutableListOf<Owned>()

    /** A test's purchase of a catalog product; nothing else ever puts one here. */
    @JvmStatic
    @JvmOverloads
    fun addPurchase(productId: String, acknowledged: Boolean = false, pending: Boolean = false): Purchase = synchronized(this) {
        val product = requireNotNull(catalog.firstOrNull { it.optString("productId") == productId }) { "$productId is not in the catalog" }
        val json = JSONObject()
            .put("orderId", "GPA.0000-${owned.size + 1}")
            .put("productId", productId)
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", if (pending) 4 else 0)
            .put("purchaseToken", UUID.randomUUID().toString())
            .put("acknowledged", acknowledged)
        owned += Owned(product.optString("type"), json)
        Purchase(json.toString(), "")
    }

    /** Whether the purchase with this token is still owned and acknowledged. */
    @JvmStatic
    fun isAcknowledged(purchaseToken: String): Boolean = synchronized(this) {
        find(purchaseToken)?.json?.optBoolean("acknowledged") == true
    }

    @JvmStatic
    fun isOwned(purchaseToken: String): Boolean = synchronized(this) { find(purchaseToken) != null }

    @JvmStatic
    fun reset() = synchronized(this) { owned.clear() }

    internal fun product(productId: String, type: String): ProductDetails? =
        catalog.firstOrNull { it.optString("productId") == productId && it.optString("type") == type }
            ?.let { ProductDetails(it.toString()) }

    internal fun purchases(type: String?): List<Purchase> = synchronized(this) {
        owned.filter { type == null || it.type == type }.map { Purchase(it.json.toString(), "") }
    }

    internal fun acknowledge(purchaseToken: String): Boolean = synchronized(this) {
        val purchase = find(purchaseToken) ?: return false
        purchase.json = JSONObject(purchase.json.toString()).put("acknowledged", true)
        true
    }

    internal fun consume(purchaseToken: String): Boolean = synchronized(this) { owned.remove(find(purchaseToken) ?: return false) }

    private fun find(purchaseToken: String) = owned.firstOrNull { it.json.optString("purchaseToken") == purchaseToken }
}
