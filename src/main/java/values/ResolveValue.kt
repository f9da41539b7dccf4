package values

/**
 * The first value that is set: the served one, else the default, else the fallback.
 */
fun <T> resolveValue(value: T?, default: T?, fallback: T): T = value ?: default ?: fallback
