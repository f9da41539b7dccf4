package timestep

/**
 * The time step codes of the analytics time values, 1 to 8: 1 ms, 100 ms, 500 ms, 1 s, 5 s, 30 s,
 * 1 min, 1 h. The ordinal is the step's place in that list, from 0.
 */
object TimeStepCodes {
    fun ordinal(code: Int): Int = code - 1
}
