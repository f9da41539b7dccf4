/*
 * Immutable value holding the four ANR killer settings that AnrKillerConfigProvider builds.
 */
package anr

data class AnrKillerConfig(
    val isEnabled: Boolean,
    val anrBlockTimeoutMs: Long,
    val forceKillLimit: Int,
    val appRestart: Boolean,
)
