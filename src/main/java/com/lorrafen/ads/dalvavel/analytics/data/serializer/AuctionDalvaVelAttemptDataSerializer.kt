/*
 * Turns an auction's attempt list into a flat JSON array and ignores the auction's other data.
 * Each attempt goes through a private Gson instance with BidAttemptDataSerializer registered,
 * which is built on first use and then reused.
 */
package com.lorrafen.ads.dalvavel.analytics.data.serializer

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dalvavel.AuctionDalvaVelData
import dalvavel.BidAttemptData
import java.lang.reflect.Type

internal class AuctionDalvaVelAttemptDataSerializer : JsonSerializer<AuctionDalvaVelData> {

    private val gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(BidAttemptData::class.java, BidAttemptDataSerializer())
            .create()
    }

    override fun serialize(
        data: AuctionDalvaVelData,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // An empty attempts list yields an empty array, not null.
        return JsonArray().also { jsonArray ->
            data.attempts.forEach {
                jsonArray.add(gson.toJsonTree(it, BidAttemptData::class.java))
            }
        }
    }
}
