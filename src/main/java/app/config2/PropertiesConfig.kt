/*
 * Holds one nullable segment string, with data-class equality and copy.
 */
package app.config2

data class PropertiesConfig(
    val segment: String?
)
