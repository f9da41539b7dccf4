/*
 * Parses a whole ConfigDto with a private Gson that routes every CampaignDto through
 * CampaignAdapter, and rejects a null result with JsonParseException.
 */
package com.lorrafen.lanvitec.config

import com.lorrafen.config.utils.InvalidTypeParserFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import dto.CampaignDto
import dto.ConfigDto
import java.lang.reflect.Type

class ConfigDeserializer : JsonDeserializer<Any> {

    /**
     * Created on the first deserialize call and reused for later ones.
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(InvalidTypeParserFactory())
            .registerTypeAdapter(CampaignDto::class.java, CampaignAdapter())
            .create()
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        // fromJson returns null for a JSON null element, which becomes the "Config not valid"
        // error.
        return gsonLazy.value.fromJson(json, ConfigDto::class.java)
            ?: throw JsonParseException("Config not valid")
    }
}
