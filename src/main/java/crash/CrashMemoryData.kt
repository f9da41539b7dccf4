package crash

import memory.DiskInfo
import memory.RamInfo

/** Memory and disk state saved when the app crashed. */
data class CrashMemoryData(val ram: RamInfo, val disk: DiskInfo)
