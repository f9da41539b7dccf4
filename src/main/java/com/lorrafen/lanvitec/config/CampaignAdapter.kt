/*
 * Chooses a campaign type from the promo_type field: objects with the value "playable" are parsed
 * as PlayableCampaignDto, and all others, including those without the field, become an empty
 * CampaignDto.
 */
package com.lorrafen.lanvitec.config

import com.lorrafen.config.utils.InvalidTypeParserFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import dto.CampaignDto
import dto.PlayableCampaignDto
import java.lang.reflect.Type

class CampaignAdapter : JsonDeserializer<Any> {

    /**
     * Uses its own Gson instead of the context, without this adapter registered, built on first
     * use.
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(InvalidTypeParserFactory())
            .create()
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        val jsonObject = json.asJsonObject
        val promoType = if (jsonObject.has("promo_type")) {
            jsonObject["promo_type"].asString
        } else null
        return if (promoType == "playable")
            gsonLazy.value.fromJson<PlayableCampaignDto>(json, PlayableCampaignDto::class.java)
        else CampaignDto()
    }
}
