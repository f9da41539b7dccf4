package timing

import android.os.Looper
import android.os.SystemClock

/** The clock of the load cycles (elapsed ms) and the main-thread check. */
open class TimeSource {
    open fun now(): Long = SystemClock.elapsedRealtime()

    companion object {
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }
}
