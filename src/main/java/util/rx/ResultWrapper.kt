package util.rx

import holder.ValueHolder

/** A stream item that may hold no result (a request that failed): a [ValueHolder] whose value may be null. */
typealias ResultWrapper<T> = ValueHolder<T?>
