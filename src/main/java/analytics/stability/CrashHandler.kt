/*
 * Uncaught-exception handler that saves crash info (device state plus runtime info) and the active
 * thread count to the owner's settings. It then passes the exception to the handler that was
 * installed before it, or exits with status 2 when there was none.
 */
package analytics.stability

import crash.CrashInfo
import devicestate.DeviceStateFactory

import kotlin.system.exitProcess

internal class CrashHandler(
    val owner: AdsManager,
    val previous: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val deviceInfo = owner.deviceInfo
        val crashInfo = CrashInfo(DeviceStateFactory.create(deviceInfo.context), deviceInfo.getRuntimeInfo())
        val settings = owner.settings
        // Saving happens first so the data is stored even when the previous handler or the exit
        // ends the process.
        settings.setCrashInfo(crashInfo)
        settings.setThreadCount(Thread.activeCount())
        if (previous == null) {
            // No handler to delegate to: terminate the process
            exitProcess(2)
        }
        previous.uncaughtException(thread, throwable)
    }
}
