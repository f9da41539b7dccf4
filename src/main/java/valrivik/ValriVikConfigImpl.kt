/*
 * Holds a fixed timeout and returns it unchanged as the config's timeout.
 */
package valrivik

data class ValriVikConfigImpl(private val timeoutSec: Int) : ValriVikConfig {
    override fun getTimeoutSec() = timeoutSec
}
