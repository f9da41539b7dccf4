package app.attributes

/**
 * Typed container: each key's type parameter fixes its value's type, so reads need no casts.
 */
public interface Attributes {
    /**
     * Expects the key to be present, while getOrNull returns null instead.
     */
    public operator fun <T : Any> get(key: AttributeKey<T>): T

    public fun <T : Any> getOrNull(key: AttributeKey<T>): T?

    /**
     * Puts optional value into this attributes container associated with [key].
     */
    public fun <T : Any> put(key: AttributeKey<T>, value: T)

    /**
     * Checks if instance of key exists in this container.
     */
    public operator fun contains(key: AttributeKey<*>): Boolean

    /**
     * Gets all keys stored in this container of instances.
     */
    public fun allKeys(): List<AttributeKey<*>>

    /**
     * Puts a new instance of type [T] created in the [block] if not yet present.
     *
     * It is guaranteed that the value will not be replaced.
     * [block] could be executed multiple times in case of high contention but result is discarded.
     */
    public fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T
}
