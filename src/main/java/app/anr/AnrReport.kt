/*
 * Holds a blocking duration and a stack trace, rendering the trace once into newline-separated
 * text that toString prefixes with the duration.
 */
package app.anr

class AnrReport(val durationMs: Long, mainTrace: Array<StackTraceElement>) {

    val stackTrace = StringBuilder().apply {
        mainTrace.forEach { stackTraceElement ->
            append(stackTraceElement.toString()).append("\n")
        }
    }.toString()

    override fun toString(): String {
        return "Application Not Responding for at least $durationMs ms. \n$stackTrace"
    }
}
