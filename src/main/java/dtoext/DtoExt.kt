package dtoext

import java.util.concurrent.TimeUnit

/** A number flag: 0 is false, any other number true; absent gives the default. */
fun asBoolean(default: Boolean, value: Number?): Boolean = value?.let { it.toInt() != 0 } ?: default

fun <T : Any> orDefault(value: T?, default: T): T = value ?: default

/** A count that must be positive; absent or not positive gives the default. */
fun orDefaultIfInvalid(value: Int?, default: Int): Int = value?.takeIf { it > 0 } ?: default

/** Whether a duration in [unit] is at least [min] of that unit. */
fun isDurationValid(value: Long, unit: TimeUnit, min: Long): Boolean = unit.toMillis(value) >= unit.toMillis(min)
