package reactive

import holder.ValueHolder
import io.reactivex.Observable

/** Drops the items that hold no value. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<ValueHolder<T?>>.unwrap(): Observable<ValueHolder<T>> =
    filter { it.value != null }.map { it as ValueHolder<T> }
