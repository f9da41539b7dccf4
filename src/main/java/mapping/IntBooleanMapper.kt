package mapping

/** The remote config writes flags as 1 and 0. */
object IntBooleanMapper {
    fun toBoolean(value: Int): Boolean? = when (value) {
        1 -> true
        0 -> false
        else -> null
    }
}
