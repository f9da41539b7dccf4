package timestep

/**
 * The time-step codes 1..8 (1 ms, 100 ms, 500 ms, 1 s, 5 s, 30 s, 1 min, 1 h) in their declared order.
 */
object TimeStepCodes {
    fun ordinal(code: Int): Int = code - 1
}
