/*
 * Reads RAM and disk figures for the stability reports, measured each time they are asked for.
 */
package analytics.stability

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import crash.CrashMemoryData
import memory.DiskInfo
import memory.RamInfo

/** The device facts the stability reports carry. */
internal class StabilityDeviceInfo(val context: Context) {

    /** RAM and disk at this moment. */
    fun getRuntimeInfo(): CrashMemoryData {
        // getMemoryInfo fills this object in place.
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        // Available, total, low-memory threshold and low-memory flag, in that order.
        return CrashMemoryData(
            RamInfo(memory.availMem, memory.totalMem, memory.threshold, memory.lowMemory),
            availableDisk()
        )
    }

    fun availableDisk(): DiskInfo {
        // Measures the partition that holds the data directory.
        val stat = StatFs(Environment.getDataDirectory().path)
        // availableBytes counts only the space the app may use, which can be less than the free
        // space.
        return DiskInfo(stat.availableBytes, stat.totalBytes)
    }
}
