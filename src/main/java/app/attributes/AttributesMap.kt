/*
 * Mutable String-keyed map that ignores letter case: entries live in a backing map keyed by
 * CaseInsensitiveString, whose equality and hash disregard case, and the keys and entries views
 * expose them again as plain strings through DelegatingMutableSet.
 */
package app.attributes

internal class AttributesMap<Value : Any> : MutableMap<String, Value> {
    private val map = mutableMapOf<CaseInsensitiveString, Value>()

    override val size: Int
        get() = map.size

    override fun clear() = map.clear()

    /**
     * containsKey("accept") finds a key stored as "Accept", because both wrap to equal
     * CaseInsensitiveString values.
     */
    override fun containsKey(key: String): Boolean = map.containsKey(CaseInsensitiveString(key))

    override fun containsValue(value: Value): Boolean = map.containsValue(value)

    override fun get(key: String): Value? = map[key.of()]

    override fun isEmpty(): Boolean = map.isEmpty()

    override val keys: MutableSet<String>
        get() = DelegatingMutableSet(map.keys, { content }, { of() })

    override val values: MutableCollection<Value> get() = map.values

    override val entries: MutableSet<MutableMap.MutableEntry<String, Value>>
        get() = DelegatingMutableSet(
            map.entries,
            { NordaViaViewModel(key.content, value) },
            { NordaViaViewModel(key.of(), value) }
        )

    /**
     * Equal only to another AttributesMap with an equal backing map, never to a different Map
     * implementation holding the same pairs.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AttributesMap<*>) {
            return false
        }
        return other.map == map
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun put(key: String, value: Value): Value? = map.put(key.of(), value)

    override fun putAll(from: Map<out String, Value>) {
        from.forEach {
            map[it.key.of()] = it.value
        }
    }

    override fun remove(key: String): Value? = map.remove(key.of())
}
