package util

/** One state for several switches: true or false when they all agree (or there are none), else null. */
fun mergedState(states: List<Boolean?>): Boolean? = when {
    states.all { it == true } -> true
    states.all { it == false } -> false
    else -> null
}
