/*
 * Writes ad safety details as a JSON object keyed id, type, creative_id, ad_source, network and
 * placement, and reads that shape back into a SafetyInfoData. A null source is written as JSON
 * null, and null or JSON null input reads back as null.
 */
package com.lorrafen.ads.settings.adapters

import com.lorrafen.ads.AdNetwork
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import identifier.AdIdentifier
import jsonutils.getString
import safety.SafetyInfo
import safety.SafetyInfoData
import java.lang.reflect.Type

internal class SafetyInfoAdapterV1 : JsonSerializer<SafetyInfo?>,
    JsonDeserializer<SafetyInfoData?> {

    override fun serialize(
        src: SafetyInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return src?.let {
            JsonObject().apply {
                // Only the identifier's inner string is stored; deserialize wraps it in an
                // AdIdentifier again.
                addProperty("id", it.id.id)
                addProperty("type", it.adType)
                addProperty("creative_id", it.creativeId)
                addProperty("ad_source", it.adSource)
                addProperty("network", it.adNetwork?.networkName)
                addProperty("placement", it.networkPlacement)
            }
        } ?: JsonNull.INSTANCE
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SafetyInfoData? {
        return json
            ?.takeUnless { it is JsonNull }
            ?.asJsonObject
            ?.run {
                // Each absent string field defaults to an empty string instead of failing, so a
                // partial object still produces a SafetyInfoData.
                val idString = getString("id") ?: ""
                val id = AdIdentifier(idString)

                val adType = getString("type") ?: ""

                val creativeId = getString("creative_id") ?: ""

                val adSource = getString("ad_source") ?: ""

                val network = getString("network") ?: ""
                // The network string, even when empty, is always handed to AdNetwork.fromString,
                // whereas AdControllerLoadStateAdapter maps an empty network to null itself.
                val adNetwork = AdNetwork.fromString(network)

                val placement = getString("placement") ?: ""

                SafetyInfoData(
                    id = id,
                    adType = adType,
                    creativeId = creativeId,
                    adSource = adSource,
                    adNetwork = adNetwork,
                    networkPlacement = placement
                )
            }
    }
}
