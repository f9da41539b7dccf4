package configutils

/**
 * Reads numbers and flags of the remote config with their defaults. Numbers may come as JSON
 * numbers or as strings in the given radix.
 */
object ConfigValues {

    /** 1 is true, 0 is false; anything else (or nothing) is [defaultValue]. */
    fun booleanOrDefault(defaultValue: Boolean, value: Any?): Boolean =
        when (toNumber(value, 10)?.toInt()) {
            1 -> true
            0 -> false
            else -> defaultValue
        }

    /**
     * [value] when it lies within [min]..[averageValue] (the upper bound); a missing or unreadable
     * value is [setMinOrAverage] (the default), and so is one out of range unless [retainRaw].
     */
    fun numberOrDefault(
        value: Any?,
        min: Number,
        retainRaw: Boolean,
        averageValue: Number,
        setMinOrAverage: Number,
        radix: Int,
    ): Number {
        val number = toNumber(value, radix) ?: return setMinOrAverage
        val inRange = number.toDouble() >= min.toDouble() && number.toDouble() <= averageValue.toDouble()
        return if (inRange || retainRaw) number else setMinOrAverage
    }

    private fun toNumber(value: Any?, radix: Int): Number? = when (value) {
        is Number -> value
        is String -> value.trim().toLongOrNull(radix)
        else -> null
    }
}
