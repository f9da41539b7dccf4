package configvalues

import java.util.concurrent.TimeUnit

/** A number flag: 0 is off, any other value on; absent gives [default]. */
fun isFlagSet(default: Boolean, value: Int?): Boolean = value?.let { it != 0 } ?: default

/** A duration in [unit] as ms, at least [min]; absent gives [default]. */
fun Long?.toMillis(unit: TimeUnit, default: Long, min: Long): Long =
    this?.let { maxOf(unit.toMillis(it), min) } ?: default

/** A number flag: 0 is off, any other value on; absent gives [default]. */
fun flagOrDefault(default: Boolean, value: Int?): Boolean = isFlagSet(default, value)

/** The value when it is given and above [min] (when one is set), else [default]. */
fun <T : Comparable<T>> valueOrDefault(value: T?, min: T? = null, default: T): T =
    if (value != null && (min == null || value > min)) value else default
