package analytics.stability

import app.storage.AdStateStore
import crash.CrashInfo

/** Where the stability module keeps the last crash and ANR, in the ads state store. */
internal class StabilitySettings(private val store: AdStateStore) {

    fun setCrashInfo(info: CrashInfo) {
        store.lastCrashTimestamp = info.time
        store.saveCrashMemoryData(info.runtimeInfo)
    }

    fun setThreadCount(count: Int) {
        store.saveCrashThreadCount(count)
    }

    fun setAnrTime(time: Long) {
        store.lastAnrTimestamp = time
    }

    fun lastCrashTime(): Long = store.lastCrashTimestamp

    fun lastAnrTime(): Long = store.lastAnrTimestamp
}
