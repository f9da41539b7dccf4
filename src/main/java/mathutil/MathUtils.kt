package mathutil

object MathUtils {
    /** Rounds half up to the nearest whole number. */
    fun round(value: Float): Int = Math.round(value)
}
