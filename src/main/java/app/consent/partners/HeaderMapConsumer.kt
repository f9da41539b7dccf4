/*
 * Implements a two-argument callback whose behavior depends on kind. Kind 0 acts as a map-merge
 * function that adds the owner partner to a set, creating the set if it is absent. Any other kind
 * takes a header name and its value list and sends pairs to the owner PairMapper.
 */
package app.consent.partners

import app.http.MultiValueHeaders
import consent.sync.PairMapper

/**
 * Two-argument callback: adds an analytics partner item to a set, or forwards the values of a header key.
 */
internal class HeaderMapConsumer(
    private val owner: Any,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(key: Any?, value: Any?): Any = when (kind) {
        0 -> {
            value as Set<AnalyticsPartnerData>?
            val partner = owner as AnalyticsPartnerData
            if (value == null) {
                setOf(partner)
            } else {
                value + partner
            }
        }

        else -> {
            key as String
            value as List<String>

            // Content-Length and Content-Type are dropped. Names in MultiValueHeaders.names are
            // sent once per value; other names are sent once with their values joined, so
            // ["a","b"] becomes "a,b", or "a; b" for Cookie.
            if ("Content-Length" != key && "Content-Type" != key) {
                val output = owner as PairMapper
                if (MultiValueHeaders.names.contains(key)) {
                    value.forEach { output.invoke(key, it) }
                } else {
                    val separator = when (key) {
                        "Cookie" -> "; "
                        else -> ","
                    }
                    output.invoke(key, value.joinToString(separator))
                }
            }
            Unit
        }
    }
}
