/*
 * Gson serializer that writes a PurchaseInfo as an object with json, signature and type fields,
 * nesting json as a parsed object rather than as a string.
 */
package com.lorrafen.billing.web

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import purchases.PurchaseInfo
import java.lang.reflect.Type

internal class PurchaseInfoSerializer : JsonSerializer<PurchaseInfo> {
    override fun serialize(purchase: PurchaseInfo, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val element = JsonObject()

        // Unlike signature and type, json is parsed before it is added.
        val parsed = JsonParser.parseString(purchase.json)
        // asJsonObject throws if json parses to a non-object value, such as an array.
        element.add("json", parsed.asJsonObject)
        element.addProperty("signature", purchase.signature)
        element.addProperty("type", purchase.type)
        return element
    }
}
