/*
 * Holds the context, connection manager and Gson that ConsentApplyRequest reads, plus a helper
 * that flattens a JSON object one level into an ordered map.
 */
package consent.sync

import android.content.Context
import com.google.gson.Gson
import network.ConnectionManager
import org.json.JSONException
import org.json.JSONObject

class ConsentApiClient(
    val context: Context,
    val connectionManager: ConnectionManager,
    val gson: Gson,
) {

    companion object {

        /**
         * Copies every entry of [jsonObject] into a map, in the order the keys are iterated.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toMap(client: ConsentApiClient, jsonObject: JSONObject): LinkedHashMap<String, Any> {
            val map = LinkedHashMap<String, Any>()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Values are stored as JSONObject.get returns them, so nested objects and arrays
                // stay JSON types. An empty object gives an empty map.
                map[key] = jsonObject.get(key)
            }
            return map
        }
    }
}
