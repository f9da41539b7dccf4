package com.lorrafen.ads.dalvavel.analytics.data.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dalvavel.BidAttemptData
import java.lang.reflect.Type

/** Writes one bid attempt as a JSON object; price and error only when the attempt has them. */
internal class BidAttemptDataSerializer : JsonSerializer<BidAttemptData> {

    override fun serialize(src: BidAttemptData, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonObject().apply {
            addProperty("network", src.network.networkName)
            addProperty("ad_unit", src.adUnit)
            src.price?.let { addProperty("price", it) }
            addProperty("attempts", src.attempts)
            src.error?.let { addProperty("error", it) }
        }
}
