package com.lorrafen.billing.unity

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx Consumer, passing the value through even when null and discarding the
 * result.
 */
internal class FunctionConsumer<T : Any>(private val function: Function1<T?, Any?>) : Consumer<T> {

    override fun accept(t: T?) {
        function.invoke(t)
    }
}
