/*
 * Cache section for landscape-specific resources, keyed by the name landscape.
 */
package app.cache

object LandscapePart : CachePart {

    override val name: String = "landscape"
}
