package app.abtest

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import logging.SdkLogger
import java.util.logging.Level

/**
 * Parses the A/B test groups config.
 */
internal class AbTestParser {

    private val gson by lazy { Gson() }

    companion object {

        /**
         * Divide tests into groups
         * @param jsonString a json with tests
         * @return map of tests [<b>key</b> - test name; <b>value</b> - selected group name]
         */
        @JvmStatic
        fun parseGroups(jsonString: String): LinkedHashMap<String, String> {
            // LinkedHashMap keeps the tests in the order their keys appear in the JSON.
            val refMap = LinkedHashMap<String, String>()
            try {
                val jsonObject = JsonParser.parseString(jsonString).asJsonObject

                for ((key, value) in jsonObject.entrySet()) {
                    refMap[key] = value.asString
                }
            } catch (error: RuntimeException) {
                refMap.clear()
                val logger = SdkLogger
                if (logger.enabled) {
                    logger.logger.log(Level.SEVERE, "Can not parse A/B test groups", error)
                }
            }

            // On a syntax error the map comes back empty, because parsing fails before any entry
            // is added.
            return refMap
        }
    }
}
