package consent.common

/** A value with the tag it was set under. */
data class Tagged<T>(val value: T, val tag: Int)
