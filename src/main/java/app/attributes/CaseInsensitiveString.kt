/*
 * Wraps a string so equality ignores case, with a hash of the lowercased text cached at
 * construction; toString keeps the original spelling.
 */
package app.attributes

internal class CaseInsensitiveString(val content: String) {
    private val hash = content.lowercase().hashCode()

    override fun hashCode() = hash

    override fun toString() = content

    override fun equals(other: Any?): Boolean =
        other is CaseInsensitiveString &&
            other.content.equals(content, ignoreCase = true)
}
