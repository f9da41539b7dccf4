/*
 * Adapts a Kotlin lambda to an Rx Consumer by casting the delegate to a class chosen by an integer
 * tag, then invoking it with each value.
 */
package app.batch

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.d
import handlers.ValueHandler
import kotlin.jvm.internal.Lambda
import listeners.ValueListener
import observers.ValueObserver
import rxfunctions.Consumer

/**
 * Consumer that passes each value to [delegate], whose lambda class is selected by [type].
 */
class DelegatingConsumer(
    @JvmField val delegate: Lambda<*>,
    @JvmField val type: Int,
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // Types 0 and 1 both cast to DispatchLambda, and any type outside 0–4 goes to d. A
        // delegate of the wrong class throws ClassCastException.
        when (type) {
            0 -> (delegate as DispatchLambda).invoke(t)
            1 -> (delegate as DispatchLambda).invoke(t)
            2 -> (delegate as ValueHandler).invoke(t)
            3 -> (delegate as ValueListener).invoke(t)
            4 -> (delegate as ValueObserver).invoke(t)
            else -> (delegate as d).invoke(t)
        }
    }
}
