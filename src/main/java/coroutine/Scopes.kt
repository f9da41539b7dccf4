package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Scopes of the Unity plugins: one failing collection does not cancel the others. */
object Scopes {
    val pluginScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
