/*
 * Cache section for portrait-specific resources, keyed by the name portrait.
 */
package app.cache

object PortraitPart : CachePart {

    override val name: String = "portrait"
}
