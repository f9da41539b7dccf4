package app.config

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.flow.FlowCollector
import remoteconfig.RemoteConfig

/**
 * Function reference to `emit` of the [RemoteConfig] collector held as the bound receiver.
 */
class FlowEmitAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags),
    (Any?, Any?) -> Any? {

    /**
     * Only the FlowCollector class is checked; a wrong element type surfaces downstream. The
     * result may be the suspension marker and is returned unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = p1 as RemoteConfig
        val continuation = p2 as Continuation<Unit>
        val collector = this.receiver as FlowCollector<RemoteConfig>
        // Calls the suspending emit with the caller's continuation.
        val emit = collector::emit as (RemoteConfig, Continuation<Unit>) -> Any?
        return emit(value, continuation)
    }
}
