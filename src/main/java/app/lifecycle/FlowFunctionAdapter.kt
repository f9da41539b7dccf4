/*
 * Wraps a suspend lambda as a FlowCollector that forwards each emitted value to it.
 */
package app.lifecycle

import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class FlowFunctionAdapter(val function: suspend (Any?) -> Unit) : FlowCollector<Any?>, FunctionAdapter {

    override suspend fun emit(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any FunctionAdapter collector wrapping the same function counts as equal, not only
        // instances of this class.
        return other is FlowCollector<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()

}
