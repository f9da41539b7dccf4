package jsonutils

import com.google.gson.JsonObject

/** The member's string value; null when it is absent or JSON null. */
fun JsonObject.getString(key: String): String? =
    get(key)?.takeUnless { it.isJsonNull }?.asString
