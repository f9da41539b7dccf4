/*
 * Attributes container over a ConcurrentHashMap keyed by AttributeKey; values are stored as Any
 * and cast back to the key's T on read, unchecked.
 */
package app.attributes

import java.util.concurrent.ConcurrentHashMap

public class ConcurrentSafeAttributes : Attributes {

    private val attributes: MutableMap<AttributeKey<*>, Any> = ConcurrentHashMap()

    public override fun allKeys(): List<AttributeKey<*>> = attributes.keys.toList()

    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        val current = attributes[key]
        if (current != null) {
            @Suppress("UNCHECKED_CAST")
            return current as T
        }

        // block runs without any lock, so racing callers may each run it; putIfAbsent keeps
        // whichever value landed first, and every caller returns that one.
        val value = block()
        val gotValue = attributes.putIfAbsent(key, value)
        @Suppress("UNCHECKED_CAST")
        return (gotValue ?: value) as T
    }

    override fun contains(key: AttributeKey<*>): Boolean = key in attributes

    override fun <T : Any> get(key: AttributeKey<T>): T {
        // An absent key makes get throw IllegalStateException through error.
        return getOrNull(key) ?: error("No instance for key $key")
    }

    override fun <T : Any> getOrNull(key: AttributeKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return attributes[key] as T?
    }

    override fun <T : Any> put(key: AttributeKey<T>, value: T) {
        attributes[key as AttributeKey<*>] = value
    }
}
