package network

import zt.e

/**
 * Adapts a Kotlin function to e; each accepted value is forwarded unchanged.
 */
class ConsumerAdapter<T : Any>(private val target: (T) -> Unit) : e<T> {
    override fun accept(value: T) {
        target(value)
    }
}
