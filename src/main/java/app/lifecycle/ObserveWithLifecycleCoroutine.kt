/*
 * Collects a flow in the owner's lifecycleScope, passing each value to the collector. Nothing
 * happens until start is called.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ObserveWithLifecycleCoroutine(
    val state: Lifecycle.State,
    val lifecycleOwner: LifecycleOwner,
    val flow: Flow<*>,
    val collector: suspend (Any?) -> Unit,
) {

    fun start() {
        lifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle falls below state and restarts
            // it when the lifecycle reaches state again.
            flow.flowWithLifecycle(lifecycleOwner.lifecycle, state).collect(
                FlowFunctionAdapter(collector)
            )
        }
    }

}
