package memory

/** Device RAM in bytes, as ActivityManager.MemoryInfo reports it. */
data class RamInfo(val available: Long, val total: Long, val threshold: Long, val isLow: Boolean)

/** Free and total bytes of the data partition. */
data class DiskInfo(val available: Long, val total: Long)
