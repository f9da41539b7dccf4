package holder

/** A value handed on through a stream whose items may hold none ([value] null). */
data class ValueHolder<T>(val value: T)
