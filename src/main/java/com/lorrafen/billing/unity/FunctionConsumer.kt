package com.lorrafen.billing.unity

import zt.e

/**
 * Adapts a Kotlin function to e, passing the value through even when null and discarding the
 * result.
 */
internal class FunctionConsumer<T : Any>(private val function: Function1<T?, Any?>) : e<T> {

    override fun accept(t: T?) {
        function.invoke(t)
    }
}
