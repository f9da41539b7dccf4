package crash

import devicestate.DeviceState

/** The state saved when the app crashed, and when. */
data class CrashInfo(
    val deviceState: DeviceState,
    val runtimeInfo: CrashMemoryData,
    val time: Long = System.currentTimeMillis(),
)
