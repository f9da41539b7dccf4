/*
 * Forwards each RxJava value to target, cast according to type: 0 is ValueCallback, 1 is
 * FlowCallback, 2 is UpdateCallback, and anything else is ResultCallback. A mismatched type throws
 * ClassCastException.
 */
package com.lorrafen.ads

import callbacks.FlowCallback
import kotlin.jvm.internal.Lambda

class ForwardingConsumer(@JvmField val target: Lambda<*>, @JvmField val type: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> (target as ValueCallback).invoke(value)
            1 -> (target as FlowCallback).invoke(value)
            2 -> (target as UpdateCallback).invoke(value)
            else -> (target as ResultCallback).invoke(value)
        }
    }
}
