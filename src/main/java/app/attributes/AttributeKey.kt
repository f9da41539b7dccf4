/*
 * Typed key for attribute containers, identified only by its name: keys with equal names are equal
 * and hash alike whatever T is, and an empty name throws IllegalStateException.
 */
package app.attributes

public class AttributeKey<T : Any>(public val name: String) {
    init {
        if (name.isEmpty()) {
            throw IllegalStateException("Name can't be blank")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as AttributeKey<*>

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "AttributeKey: $name"
}
