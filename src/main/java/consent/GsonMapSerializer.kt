/*
 * Converts a map preference to and from JSON with Gson. The type token's type is used in both
 * directions, so deserialized values follow that declared map type.
 */
package consent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.f2prateek.rx.preferences2.Preference

class GsonMapSerializer(
    val gson: Gson,
    val typeToken: TypeToken<Map<Any, Any>>
) : Preference.Converter<Map<Any, Any>> {
    override fun deserialize(serialized: String): Map<Any, Any> =
        gson.fromJson(serialized, typeToken.type)

    override fun serialize(value: Map<Any, Any>): String = gson.toJson(value, typeToken.type)
}
