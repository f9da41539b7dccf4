/*
 * Adapts a plain lambda into a LiveData Observer that forwards each value to it.
 */
package app.ext

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val delegate: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    /**
     * Two wrappers around the same lambda compare equal and share a hash code, so they count as
     * one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return delegate == other.functionDelegate
        }

        return false
    }

    override val functionDelegate: Function<*>
        get() = delegate


    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun onChanged(value: T) {
        delegate.invoke(value)
    }
}
