package network

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to Consumer; each accepted value is forwarded unchanged.
 */
class ConsumerAdapter<T : Any>(private val target: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        target(value)
    }
}
