/*
 * Checks JsonParams.parse on the JSON object Unity passes: typed reads, their fallbacks for
 * missing, null or wrongly typed keys, and a RuntimeException for malformed JSON.
 */
package com.lorrafen.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonParamsTest {
    @Test
    fun readsWhatUnitySends() {
        val params = JsonParams.parse("""{"placement":"main","ids":["a","b"],"none":null}""", "args")
        assertEquals("main", params.getString("placement"))
        assertEquals(listOf("a", "b"), params.getStringList("ids"))
        assertFalse(params.hasValue("none"))
        assertEquals("", params.getString("missing"))
        // A string value read as a list gives null rather than a one-item list.
        assertNull(params.getStringList("placement"))
    }

    @Test(expected = RuntimeException::class)
    fun badJsonFails() {
        JsonParams.parse("{", "args")
    }
}
