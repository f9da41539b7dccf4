/*
 * Converts PurchaseInfo to and from a JSON object with three fixed short keys. Serialize and
 * deserialize use the same keys, so an object written by one reads back through the other.
 */
package com.lorrafen.billing.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import od.PurchaseInfo

internal class PurchaseInfoSerializer : JsonDeserializer<PurchaseInfo>, JsonSerializer<PurchaseInfo> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PurchaseInfo {
        try {
            with(json.asJsonObject) {
                return PurchaseInfo(
                    purchaseToken = getAsJsonPrimitive("UfH9AZ").asString,
                    signature = getAsJsonPrimitive("3f9B22").asString,
                    isAcknowledged = getAsJsonPrimitive("3f5B22").asBoolean
                )
            }
        } catch (exception: Exception) {
            // Any failure, such as a missing key making getAsJsonPrimitive yield null or a value
            // of the wrong type, is rethrown as the JsonParseException that Gson expects. Only the
            // message is kept, not the cause.
            throw JsonParseException(exception.message)
        }
    }

    override fun serialize(purchase: PurchaseInfo, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return with(purchase) {
            JsonObject().apply {
                addProperty("UfH9AZ", purchaseToken)
                addProperty("3f9B22", signature)
                add("3f5B22", JsonPrimitive(isAcknowledged))
            }
        }
    }
}
