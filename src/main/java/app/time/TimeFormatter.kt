package app.time

import timestep.TimeStepCodes
import java.util.Locale

/**
 * Formats the time left from [current] until [end]; zero when [current] is outside 0 until [end].
 */
fun formatRemaining(
    current: Long,
    end: Long,
    timeStep: Int
): String {
    // A current value that is negative or at or past end gives zero, never a negative remainder.
    val remaining = when (current in 0 until end) {
        true -> end - current
        else -> 0L
    }
    return formatDuration(timeStep, remaining)
}

/**
 * Rounds [millis] to whole steps of the given [timeStep] and formats the result,
 * with one decimal place for fractional steps.
 */
fun formatDuration(
    timeStep: Int,
    millis: Long
): String {
    // An unknown timeStep throws NullPointerException, including when called through
    // formatRemaining.
    val stepMillis = when (timeStep) {
        1 -> 1L
        2 -> 100L
        3 -> 500L
        4 -> 1000L
        5 -> 5000L
        6 -> 30000L
        7 -> 60000L
        8 -> 3600000L
        else -> throw NullPointerException()
    }
    val isFractional = when (timeStep) {
        1, 4, 5, 6, 7, 8 -> false
        2, 3 -> true
        else -> throw NullPointerException()
    }
    return when (isFractional) {
        true -> {
            // Example: 1500 ms at timeStep 2 is 15 steps; an ordinal of 1 scales that to 1.5.
            val steps = Math.round(millis.toFloat() / stepMillis)
            val ordinal = TimeStepCodes.ordinal(timeStep)
            String.format(
                Locale.US,
                "%.1f",
                steps * when (ordinal) {
                    1 -> 0.1f
                    2 -> 0.5f
                    else -> 1.0f
                }
            )
        }
        false -> {
            // Ordinals 4 and 5 multiply the step count by 5 and 30; other ordinals keep it.
            val steps = Math.round(millis.toFloat() / stepMillis)
            val ordinal = TimeStepCodes.ordinal(timeStep)
            (steps.toLong() * when (ordinal) {
                4 -> 5L
                5 -> 30L
                else -> 1L
            }).toString()
        }
    }
}
