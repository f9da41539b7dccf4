/*
 * Declares the ads state kept across process restarts: counters and timestamps as mutable
 * properties, flags by string key, load states per ad type, crash memory, thread count and crash
 * data, and a session-interrupted mark. Each is written by a save, mark or set call and read by
 * its consume or is call; observeSpentTime streams the spent time.
 */
package app.storage

import com.lorrafen.ads.AdType
import crash.CrashMemoryData
import io.reactivex.Observable
import loadstate.AdImpression
import safety.SafetyInfo
import safety.SafetyInfoData

/** The ads state that outlives the process: crash and ANR marks, spent time, load states. */
interface AdStateStore {
    var spentTimeSeconds: Long
    var consecutiveDaysCount: Int
    var lastCrashTimestamp: Long
    var lastAnrTimestamp: Long
    var anrKillDailyEvents: Int

    fun markFlagSet(key: String)
    fun isFlagSet(key: String): Boolean

    fun saveLoadState(adImpression: AdImpression)
    fun consumeLoadState(type: AdType): AdImpression?
    fun clearLoadState(type: AdType)

    fun saveCrashMemoryData(crashMemoryData: CrashMemoryData)
    fun consumeCrashMemoryData(): CrashMemoryData?
    fun saveCrashThreadCount(threadCount: Int)
    fun consumeCrashThreadCount(): Int
    fun saveCrashData(data: SafetyInfoData)
    fun consumeCrashData(): SafetyInfo?
    fun clearCrashData()

    fun observeSpentTime(): Observable<Long>

    fun setSessionInterrupted(value: Boolean)
    fun consumeSessionInterrupted(): Boolean
}
