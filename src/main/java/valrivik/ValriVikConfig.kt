/*
 * Supplies the session timeout in seconds; zero switches off timer-based session tracking.
 */
package valrivik

interface ValriVikConfig {
    fun getTimeoutSec(): Int
}
