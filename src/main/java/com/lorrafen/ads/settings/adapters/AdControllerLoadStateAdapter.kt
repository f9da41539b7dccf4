/*
 * Converts an ad impression to and from a flat JSON object with the keys type, impression_id,
 * provider, network and creative_id. Serializing writes enum api names or network names, and
 * deserializing looks them up again by matching those names. When a type or provider string
 * matches nothing, deserializing logs a warning and substitutes a default. Null or JSON null input
 * yields null.
 */
package com.lorrafen.ads.settings.adapters

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import loadstate.AdImpression
import loadstate.AdImpression as AdImpressionData
import jsonutils.getString
import logging.AdLogger
import java.lang.reflect.Type

internal class AdControllerLoadStateAdapter : JsonSerializer<AdImpression>,
    JsonDeserializer<AdImpressionData?> {

    override fun serialize(
        src: AdImpression,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            addProperty("type", src.type.apiName)
            addProperty("impression_id", src.impressionId)
            // A null provider or network is stored as a JSON null value rather than being left
            // out.
            addProperty("provider", src.provider?.apiName)
            addProperty("network", src.network?.networkName)
            addProperty("creative_id", src.creativeId)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AdImpressionData? {
        return json
            ?.takeUnless { it is JsonNull }
            ?.asJsonObject
            ?.run {
                // A missing type becomes an empty string and, like any string that no AdType
                // apiName equals, falls back to BANNER after a warning. For example, "video" with
                // no matching apiName reads as BANNER.
                val adType = getString("type") ?: ""
                val type = AdType.values().find { type -> type.apiName == adType } ?: run {
                    AdLogger.logger.warning("Can't get AdType from string: $adType")
                    AdType.BANNER
                }

                val id = getString("impression_id") ?: ""

                val providerString = getString("provider")
                // Provider has three outcomes: an absent or empty string gives null, a matching
                // apiName gives that provider, and anything else logs a warning and gives
                // MEDIATOR.
                val provider = if (providerString.isNullOrEmpty()) {
                    null
                } else {
                    val provider = AdProvider.values()
                        .find { provider -> provider.apiName == providerString }
                    if (provider == null) {
                        AdLogger.logger.warning("Can't get AdProvider from string: $providerString")
                        AdProvider.MEDIATOR
                    } else {
                        provider
                    }
                }

                val networkString = getString("network")
                // Unlike provider, an unmatched network string is left to AdNetwork.fromString;
                // only absent or empty strings are mapped to null here.
                val network = if (networkString.isNullOrEmpty()) {
                    null
                } else {
                    AdNetwork.fromString(networkString)
                }

                val creativeId = getString("creative_id") ?: ""

                return AdImpressionData(
                    type = type,
                    impressionId = id,
                    provider = provider,
                    network = network,
                    creativeId = creativeId
                )
            }
    }
}
