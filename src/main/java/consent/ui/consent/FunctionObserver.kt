/*
 * Wraps a lambda as a LiveData Observer whose equality follows the wrapped function. Two wrappers
 * around the same lambda therefore match, as removeObserver needs, and hashCode uses that function
 * too.
 */
package consent.ui.consent

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T> (
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T?) = function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is Observer<*> && other is FunctionAdapter) {
            result = function == other.getFunctionDelegate()
        }
        return result
    }

    override fun hashCode(): Int = function.hashCode()
}
