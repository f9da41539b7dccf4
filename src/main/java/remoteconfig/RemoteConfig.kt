/*
 * Models the remote config for Gson. The reflective adapter fills the typed sections, and
 * RawKeeper also keeps the parsed JSON object in raw, so section() can return any top-level object
 * by name. raw is set only while Gson reads this class. A RemoteConfig built in code keeps an
 * empty raw, and every section() call on it returns null.
 */
package remoteconfig

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The remote config as the config server sends it. The sections the modules read are typed here;
 * [raw] keeps the whole document for the sections that other modules map themselves.
 */
@JsonAdapter(RemoteConfig.RawKeeper::class)
class RemoteConfig(
    @SerializedName("extended_params") val extendedParams: JsonObject? = null,
    @SerializedName("stability") val configNode: StabilityNode? = null,
    @SerializedName("crashlytics") private val crashlyticsNode: CrashlyticsNode? = null,
) {
    @Transient
    var raw: JsonObject = JsonObject()
        private set

    fun crashlytics(): CrashlyticsNode? = crashlyticsNode

    /** One top-level section of the document, or null when the server sent none. */
    fun section(name: String): JsonObject? = raw.get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    class StabilityNode(
        @SerializedName("anr") val anrSection: AnrSection? = null,
    )

    class AnrSection(
        @SerializedName("killer") val anrValues: AnrValues? = null,
        @SerializedName("stack_trace") val stackTraceFlag: Number? = null,
        @SerializedName("track_in_background") val backgroundFlag: Number? = null,
    )

    class AnrValues(
        @SerializedName("enabled") val enabledFlag: Number? = null,
        @SerializedName("block_timeout_ms") val blockTimeoutValue: Number? = null,
        @SerializedName("force_kill_limit") val forceKillValue: Number? = null,
        @SerializedName("app_restart") val appRestartFlag: Number? = null,
    )

    class CrashlyticsNode(
        @SerializedName("analytics_logs") private val analyticsLogsNode: AnalyticsLogs? = null,
    ) {
        fun analyticsLogs(): AnalyticsLogs? = analyticsLogsNode
    }

    class AnalyticsLogs(
        @SerializedName("enabled") private val enabledValue: Int? = null,
    ) {
        fun enabled(): Int? = enabledValue
    }

    /** Reads the typed fields as usual and keeps the parsed document in [raw]. */
    class RawKeeper : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would use
            // without @JsonAdapter, and read does not call itself again.
            val delegate = gson.getDelegateAdapter(this, type)
            val elements = gson.getAdapter(JsonElement::class.java)
            return object : TypeAdapter<T>() {
                // Writing goes through the delegate alone, so sections held only in raw are not
                // written back.
                override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

                override fun read(reader: JsonReader): T? {
                    // The input is read once into a tree, and both the typed fields and raw come
                    // from that tree.
                    val tree = elements.read(reader)
                    val config = delegate.fromJsonTree(tree)
                    // For a JSON null the delegate returns null, so raw is left untouched.
                    if (config is RemoteConfig && tree.isJsonObject) config.raw = tree.asJsonObject
                    return config
                }
            }
        }
    }
}
