/*
 * Adds builders to a Unity message that turn billing purchases and product details into JSON
 * arrays stored under a given key. Each builder returns the same message, so calls can be chained.
 */
package com.lorrafen.billing.unity

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lorrafen.unity.UnityMessage
import org.json.JSONArray
import org.json.JSONObject

internal class BillingUnityMessage(methodName: String) : UnityMessage(methodName) {

    fun putPurchase(
        @Suppress("SameParameterValue") name: String,
        purchase: Purchase,
    ): UnityMessage = putPurchases(name, listOf(purchase))

    fun putPurchases(
        name: String,
        purchases: List<Purchase>,
    ): UnityMessage {

        val array = JSONArray()
        purchases.forEach {
            val json = try {
                // A purchase whose originalJson fails to parse still adds an empty object, so the
                // array keeps one entry per purchase, in input order.
                JSONObject(it.originalJson)
            } catch (ignore: Exception) {
                JSONObject()
            }
            array.put(json)
        }

        put(name, array)

        return this
    }

    fun putProducts(
        name: String,
        products: List<ProductDetails>,
    ): UnityMessage {

        val array = JSONArray()
        products.forEach {
            // The product JSON is cut from the toString text: the part after jsonString=' up to
            // the next single quote. For example, x jsonString='{"a":1}' y gives {"a":1}.
            val stringFormat: String = it.toString()

            val startIndicator = "jsonString='"
            val startIndex = stringFormat.indexOf(startIndicator)
            val start = startIndex + startIndicator.length
            val end = stringFormat.indexOf('\'', startIndex = start + 1)
            val jsonString = when {
                // A missing marker or closing quote gives empty text, which the parse below turns
                // into an empty object.
                startIndex == -1 || end == -1 -> ""
                else -> stringFormat.substring(start, end)
            }

            val json = try {
                JSONObject(jsonString)
            } catch (ignore: Exception) {
                JSONObject()
            }

            array.put(json)
        }

        put(name, array)

        return this
    }

}
