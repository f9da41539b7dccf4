/*
 * Sealed contract for named cache sections, including the shared common section.
 */
package app.cache

sealed interface CachePart {

    val name: String

    object CommonPart : CachePart {

        override val name: String = "common"
    }
}
