/*
 * Turns one Lambda into an RxJava Consumer whose accept casts it according to type: 0 is
 * ItemCallback, 1 is ChangeListener, 2 is ValueCallback, 3 is EventHandler, 4 is StateObserver,
 * and any other value is StreamCallback.
 */
package com.lorrafen.ads

import callbacks.StreamCallback
import handlers.EventHandler
import kotlin.jvm.internal.Lambda
import listeners.ChangeListener
import observers.StateObserver

class MultiForwardingConsumer(@JvmField val target: Lambda<*>, @JvmField val type: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        // type is fixed at construction, so one instance always uses the same cast, and a mismatch
        // fails on every value.
        when (type) {
            0 -> (target as ItemCallback).invoke(value)
            1 -> (target as ChangeListener).invoke(value)
            2 -> (target as ValueCallback).invoke(value)
            3 -> (target as EventHandler).invoke(value)
            4 -> (target as StateObserver).invoke(value)
            else -> (target as StreamCallback).invoke(value)
        }
    }
}
