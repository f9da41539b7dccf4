/*
 * Flattens a crash's RAM and disk readings into one JSON object with ram_ and disk_ prefixed keys,
 * and rebuilds the two info objects from those same keys. The key names in serialize and
 * deserialize must therefore stay in step.
 */
package com.lorrafen.ads.settings.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import crash.CrashMemoryData
import memory.DiskInfo
import memory.RamInfo
import java.lang.reflect.Type

internal class CrashMemoryDataAdapter : JsonSerializer<CrashMemoryData>,
    JsonDeserializer<CrashMemoryData> {

    override fun serialize(
        src: CrashMemoryData,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            src.let {
                with(it.ram) {
                    addProperty("ram_available", available)
                    addProperty("ram_total", total)
                    addProperty("ram_threshold", threshold)
                    // isLow is wrapped in a JsonPrimitive so it is stored as a JSON boolean, which
                    // asBoolean reads back.
                    add("ram_is_low", JsonPrimitive(isLow))
                }
                with(it.disk) {
                    addProperty("disk_available", available)
                    addProperty("disk_total", total)
                }
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CrashMemoryData {
        // All six keys must be present, because there are no defaults. get returns null for a
        // missing key, and the asLong or asBoolean call that follows then throws.
        return json.asJsonObject.run {
            val ramInfo = RamInfo(
                available = get("ram_available").asLong,
                total = get("ram_total").asLong,
                threshold = get("ram_threshold").asLong,
                isLow = get("ram_is_low").asBoolean
            )
            val diskInfo = DiskInfo(
                available = get("disk_available").asLong,
                total = get("disk_total").asLong
            )
            CrashMemoryData(ram = ramInfo, disk = diskInfo)
        }
    }
}
