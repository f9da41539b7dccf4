package anr

/**
 * Data class to hold stability related configuration
 *
 * @property anrStackTraceEnabled Whether ANR stack traces are enabled (default: false)
 * @property trackAnrInBackground Whether ANRs are tracked in background (default: false)
 * @property anrKillerConfig Configuration of the ANR killer
 */
internal data class StabilityConfig(
    val anrStackTraceEnabled: Boolean,
    val trackAnrInBackground: Boolean,
    val anrKillerConfig: AnrKillerConfig,
)
